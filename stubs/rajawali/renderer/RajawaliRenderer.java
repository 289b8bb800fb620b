/*
 * Stand-in for the Rajawali 3D engine's renderer base: it holds the context, camera, textures, scene
 * children, preferences and frame rate, and builds the scene through initScene once the surface is
 * created. No OpenGL: a frame draws nothing.
 */
package rajawali.renderer;

import java.util.ArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;

import rajawali.BaseObject3D;
import rajawali.Camera;
import rajawali.materials.TextureManager;

public abstract class RajawaliRenderer
{
	protected Context mContext;
	protected Camera mCamera = new Camera();
	protected TextureManager mTextureManager = new TextureManager();
	protected SharedPreferences preferences;
	protected final ArrayList<BaseObject3D> mChildren = new ArrayList<BaseObject3D>();
	private int mFrameRate = 60;
	private boolean mSceneInitialized;

	public RajawaliRenderer(Context context)
	{
		mContext = context;
	}

	protected abstract void initScene();

	public void setSharedPreferences(SharedPreferences preferences)
	{
		this.preferences = preferences;
	}

	public void setFrameRate(int frameRate)
	{
		mFrameRate = frameRate;
	}

	public int getFrameRate()
	{
		return mFrameRate;
	}

	public boolean getSceneInitialized()
	{
		return mSceneInitialized;
	}

	public void addChild(BaseObject3D child)
	{
		mChildren.add(child);
	}

	public void clearChildren()
	{
		mChildren.clear();
	}

	public void onSurfaceCreated(GL10 gl, EGLConfig config)
	{
		initScene();
		mSceneInitialized = true;
	}

	public void onSurfaceChanged(GL10 gl, int width, int height)
	{
	}

	public void onDrawFrame(GL10 gl)
	{
	}

	public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep,
			int xPixelOffset, int yPixelOffset)
	{
	}

	public void onTouchEvent(MotionEvent event)
	{
	}
}
