/*
 * Draws a 3D football scene, made of a sky, grass, a pitch, a ball and a blended shadow plane,
 * with a camera orbiting the origin. Preferences choose the ball and pitch textures, normal
 * mapping, orbit speed, frame rate and whether taps and swipes react; any change sets a flag that
 * onDrawFrame consumes to rebuild all textures and meshes before the next frame. Each frame
 * advances the orbit, spins the ball about the last swipe axis, keeps the shadow and light
 * positioned relative to the ball, and lets the spin decay while no extra pointer is down. A tap
 * plays a queue of six translations that throw the ball away from the camera and bounce it back to
 * the origin.
 */
package com.torsanor.free.neymar;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import rajawali.BaseObject3D;
import rajawali.animation.Animation3D;
import rajawali.animation.Animation3DListener;
import rajawali.animation.Animation3DQueue;
import rajawali.animation.TranslateAnimation3D;
import rajawali.lights.PointLight;
import rajawali.materials.BumpmapPhongMaterial;
import rajawali.materials.DiffuseMaterial;
import rajawali.materials.SimpleMaterial;
import rajawali.materials.TextureInfo;
import rajawali.materials.TextureManager;
import rajawali.math.Number3D;
import rajawali.math.Quaternion;
import rajawali.primitives.Plane;
import rajawali.renderer.RajawaliRenderer;

public class FootballRenderer extends RajawaliRenderer implements
		SharedPreferences.OnSharedPreferenceChangeListener
{
	/**
	 * Colours are 0xRRGGBB ints given to the ball's material in loadAssets.
	 */
	private static final int COLOR_AMBIENT = 0xaaaadd;
	private static final int COLOR_SPECULAR = 0xddddaa;

	private static final String PREFERENCE_BALL = "preference_ball";
	private static final String PREFERENCE_PITCH = "preference_pitch";
	private static final String PREFERENCE_NORMAL = "preference_normal";
	private static final String PREFERENCE_ORBIT = "preference_orbit";
	private static final String PREFERENCE_SWIPE = "preference_swipe";
	private static final String PREFERENCE_TAP = "preference_tap";
	private static final String PREFERENCE_FRAMERATE = "preference_framerate";
	/**
	 * These defaults match the ones readPrefs passes, so the scene looks the same before and after
	 * preferences are read.
	 */
	private String ballImage = "ball";
	private String pitchImage = "pitch";
	private boolean normalMapped = true;

	private static final float HALF_PI = (float) (Math.PI / 2);
	private static final float PI = (float) Math.PI;

	/**
	 * Parsed from the raw "models" resource; the old instance is disposed before it is replaced on
	 * reload.
	 */
	private Models models;

	private TextureInfo texDiff;
	private TextureInfo texNorm;

	private TextureInfo texShadow;
	private TextureInfo texSky;

	private TextureInfo texGrass;
	private TextureInfo texPitch;

	private PointLight light;
	private BaseObject3D sky;
	private BaseObject3D shadow;
	private BaseObject3D ball;

	/**
	 * Runs the six translations below in order; A to D are retargeted on every tap, while E and F
	 * are fixed.
	 */
	private Animation3DQueue bounceAnim;
	private TranslateAnimation3D bounceAAnim, bounceBAnim, bounceCAnim,
			bounceDAnim, bounceEAnim, bounceFAnim;
	/**
	 * Toggled by the queue's listener, so bounceBall ignores taps until the current bounce has
	 * ended.
	 */
	private boolean bouncing;

	/**
	 * Set by the preference listener and cleared by onDrawFrame, which is where the assets are
	 * rebuilt; volatile because onDrawFrame runs on the GL thread.
	 */
	private volatile boolean reloadAssets;

	private float cameraDistance;
	/**
	 * cameraOrbit accumulates radians each frame; cameraAngle is the orbit minus PI times the
	 * home-screen offset, and the swipe handlers also use it to turn screen directions into world
	 * directions.
	 */
	private float cameraOrbit;
	private float cameraAngle;

	/**
	 * Lies in -1..1 after readPrefs maps the 0..100 preference.
	 */
	private float orbitSpeed;
	private boolean doSwipe = true;
	private boolean doTap = true;

	private Number3D swipeAxis;
	/**
	 * Radians applied to the ball about swipeAxis each frame; set by swipes and reduced by 5% per
	 * frame while touching is 0.
	 */
	private float swipeVel;

	/**
	 * Ranges from -1 to 1 and comes from the wallpaper's horizontal page offset.
	 */
	private float offset;
	/**
	 * Counts secondary pointers only, since just ACTION_POINTER_DOWN and ACTION_POINTER_UP change
	 * it.
	 */
	private int touching;

	private int frameRate = 60;

	public FootballRenderer(Context context)
	{
		super(context);
		models = null;
		sky = null;
		shadow = null;
		ball = null;
		bouncing = false;
		reloadAssets = false;
		frameRate = 60;
		swipeAxis = new Number3D();
		swipeVel = 0.0f;
		touching = 0;

		// The detector is fed by onTouchEvent and drives the tap and swipe callbacks of
		// MyGestureListener.
		gestureDetector = new GestureDetector(context, new MyGestureListener());
		// Applies 60 fps until readPrefs later applies the stored value.
		setFrameRate(frameRate);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key)
	{
		// Any key, even one that only changes speed, causes a full asset rebuild on the next
		// frame; the flag is set after readPrefs so the rebuild sees the new values.
		readPrefs();
		reloadAssets = true;
	}

	public void setSharedPreferences(SharedPreferences preferences)
	{
		// The superclass call must come first because readPrefs reads the preferences field it
		// sets.
		super.setSharedPreferences(preferences);
		preferences.registerOnSharedPreferenceChangeListener(this);
		readPrefs();
	}

	private void readPrefs()
	{
		ballImage = preferences.getString(PREFERENCE_BALL, "ball");
		pitchImage = preferences.getString(PREFERENCE_PITCH, "pitch");
		normalMapped = preferences.getBoolean(PREFERENCE_NORMAL, true);
		// The stored 0..100 value is clamped and mapped to -1..1: the default 40 gives 40 / 50 - 1
		// = -0.2, 100 gives 1 and 0 gives -1; the sign sets the orbit direction.
		orbitSpeed = Math.min(Math.max(0, preferences.getInt(
				PREFERENCE_ORBIT, 40)), 100) / 50.0f - 1.0f;
		doSwipe = preferences.getBoolean(PREFERENCE_SWIPE, true);
		doTap = preferences.getBoolean(PREFERENCE_TAP, true);
		// The stored value is shifted by one and clamped to 1..60, so the default 59 gives 60 and
		// 0 gives 1.
		frameRate = Math.min(
				Math.max(1, preferences.getInt(PREFERENCE_FRAMERATE, 59) + 1),
				60);
		setFrameRate(frameRate);
	}

	protected void initScene()
	{
		// Setup light
		light = new PointLight();
		light.setPower(8.0f);
		// Gives the point light its attenuation settings; the light is attached only to the ball.
		light.setAttenuation(600, 1.0f, 0.014f, 0.0007f);

		// Setup camera
		mCamera.setFarPlane(1000);

		// Setup ball bounce animations
		bounceAAnim = new TranslateAnimation3D(new Number3D(0.0f, 0.0f, 0.0f),
				new Number3D(0.0f, 0.0f, 0.0f));
		// A to D start with zero endpoints that bounceBall fills: A rises to the apex, B falls to
		// the landing point, C rises back to the apex, and D falls to the origin.
		bounceAAnim.setInterpolator(new DecelerateInterpolator(0.5f));
		bounceAAnim.setDuration(150);

		bounceBAnim = new TranslateAnimation3D(new Number3D(0.0f, 0.0f, 0.0f),
				new Number3D(0.0f, 0.0f, 0.0f));
		bounceBAnim.setInterpolator(new AccelerateInterpolator(0.5f));
		bounceBAnim.setDuration(150);

		bounceCAnim = new TranslateAnimation3D(new Number3D(0.0f, 0.0f, 0.0f),
				new Number3D(0.0f, 0.0f, 0.0f));
		bounceCAnim.setInterpolator(new DecelerateInterpolator(0.5f));
		bounceCAnim.setDuration(150);

		bounceDAnim = new TranslateAnimation3D(new Number3D(0.0f, 0.0f, 0.0f),
				new Number3D(0.0f, 0.0f, 0.0f));
		bounceDAnim.setInterpolator(new AccelerateInterpolator(0.5f));
		bounceDAnim.setDuration(150);

		// E and F then lift the ball 8 units at the origin and drop it with a bounce, so the whole
		// queue lasts 5 × 150 + 500 = 1250 ms.
		bounceEAnim = new TranslateAnimation3D(new Number3D(0.0f, 0.0f, 0.0f),
				new Number3D(0.0f, 8.0f, 0.0f));
		bounceEAnim.setInterpolator(new DecelerateInterpolator(0.5f));
		bounceEAnim.setDuration(150);

		bounceFAnim = new TranslateAnimation3D(new Number3D(0.0f, 8.0f, 0.0f),
				new Number3D(0.0f, 0.0f, 0.0f));
		bounceFAnim.setInterpolator(new BounceInterpolator());
		bounceFAnim.setDuration(500);

		bounceAnim = new Animation3DQueue();
		// The listener is on the queue as a whole, and its start and end callbacks toggle the
		// bouncing flag.
		bounceAnim.setAnimationListener(new Animation3DListener()
		{
			public void onAnimationStart(Animation3D animation)
			{
				bouncing = true;
			}

			public void onAnimationRepeat(Animation3D animation)
			{

			}

			public void onAnimationEnd(Animation3D animation)
			{
				bouncing = false;
			}
		});

		bounceAnim.addAnimation(bounceAAnim);
		bounceAnim.addAnimation(bounceBAnim);
		bounceAnim.addAnimation(bounceCAnim);
		bounceAnim.addAnimation(bounceDAnim);
		bounceAnim.addAnimation(bounceEAnim);
		bounceAnim.addAnimation(bounceFAnim);

		// Runs only after the animations exist, because loadAssets points each of them at the new
		// ball.
		loadAssets();
	}

	private Bitmap loadBitmap(int id)
	{
		final BitmapFactory.Options opts = new BitmapFactory.Options();
		// inPurgeable lets the decoded pixels be discarded under memory pressure.
		opts.inPurgeable = true;
		return BitmapFactory.decodeResource(mContext.getResources(), id, opts);
	}

	private void loadAssets()
	{
		// Drops the previously registered textures so a reload does not stack copies.
		mTextureManager.reset();

		final String packName = mContext.getPackageName();
		Bitmap bitmap;

		bitmap = loadBitmap(mContext.getResources().getIdentifier("grass",
				"drawable", packName));
		texGrass = mTextureManager.addTexture(bitmap,
				TextureManager.TextureType.DIFFUSE);
		texGrass.setWrapType(TextureManager.WrapType.REPEAT);

		bitmap = loadBitmap(mContext.getResources().getIdentifier("shadow",
				"drawable", packName));
		texShadow = mTextureManager.addTexture(bitmap,
				TextureManager.TextureType.DIFFUSE);
		texShadow.setWrapType(TextureManager.WrapType.CLAMP);

		bitmap = loadBitmap(mContext.getResources().getIdentifier("sky",
				"drawable", packName));
		texSky = mTextureManager.addTexture(bitmap,
				TextureManager.TextureType.DIFFUSE);
		texSky.setWrapType(TextureManager.WrapType.CLAMP);

		bitmap = loadBitmap(mContext.getResources().getIdentifier(pitchImage,
				"drawable", packName));
		texPitch = mTextureManager.addTexture(bitmap,
				TextureManager.TextureType.DIFFUSE);
		texPitch.setWrapType(TextureManager.WrapType.CLAMP);

		int ballIndex = mContext.getResources().getIdentifier(ballImage,
				"drawable", packName);
		// getIdentifier returns 0 for an unknown name, so a missing ball texture falls back to
		// "ball", and a missing normal map below falls back to "ball_norm".
		if (ballIndex == 0) ballIndex = mContext.getResources().getIdentifier("ball", "drawable", packName);

		if (normalMapped)
		{
			Bitmap bDiff = loadBitmap(ballIndex);
			texDiff = mTextureManager.addTexture(bDiff,
					TextureManager.TextureType.DIFFUSE,
					TextureManager.WrapType.CLAMP,
					TextureManager.FilterType.LINEAR);

			int normIndex = mContext.getResources().getIdentifier(ballImage+"_norm",
					"drawable", packName);
			if (normIndex == 0) normIndex = mContext.getResources().getIdentifier("ball_norm", "drawable", packName);

			Bitmap bNorm = loadBitmap(normIndex);
			texNorm = mTextureManager.addTexture(bNorm,
					TextureManager.TextureType.BUMP,
					TextureManager.WrapType.CLAMP,
					TextureManager.FilterType.LINEAR);
		} else
		{
			Bitmap bDiff = loadBitmap(ballIndex);
			texDiff = mTextureManager.addTexture(bDiff,
					TextureManager.TextureType.DIFFUSE,
					TextureManager.WrapType.CLAMP,
					TextureManager.FilterType.LINEAR);
		}

		// Removes the previous meshes so each reload leaves exactly one set of children in the
		// scene.
		clearChildren();

		if (models != null) models.dispose();
		models = new Models(mContext.getResources().openRawResource(
				mContext.getResources().getIdentifier("models", "raw",
						packName)));

		sky = models.getMesh("sky");
		// The sky is added first with depth writes off, so all later geometry draws over it.
		sky.setDepthMaskEnabled(false);
		sky.setMaterial(new SimpleMaterial());
		sky.addTexture(texSky);
		addChild(sky);

		BaseObject3D grass = models.getMesh("grass");
		grass.setMaterial(new SimpleMaterial());
		grass.addTexture(texGrass);
		addChild(grass);

		BaseObject3D pitch = models.getMesh("pitch");
		pitch.setMaterial(new SimpleMaterial());
		pitch.addTexture(texPitch);
		addChild(pitch);

		ball = models.getMesh("ball");
		addChild(ball);

		if (normalMapped)
		{
			BumpmapPhongMaterial material = new BumpmapPhongMaterial();
			material.setAmbientColor(COLOR_AMBIENT);
			material.setSpecularColor(COLOR_SPECULAR);
			material.setAmbientIntensity(0.8f);
			ball.setMaterial(material);
			ball.addTexture(texDiff);
			ball.addTexture(texNorm);
		} else
		{
			DiffuseMaterial material = new DiffuseMaterial();
			material.setAmbientColor(COLOR_AMBIENT);
			material.setAmbientIntensity(0.8f);
			material.addTexture(texDiff);
			ball.setMaterial(material);
		}
		ball.addLight(light);

		// Reload creates a new ball mesh, so each animation is pointed at it; otherwise the bounce
		// would move the discarded mesh.
		bounceAAnim.setTransformable3D(ball);
		bounceBAnim.setTransformable3D(ball);
		bounceCAnim.setTransformable3D(ball);
		bounceDAnim.setTransformable3D(ball);
		bounceEAnim.setTransformable3D(ball);
		bounceFAnim.setTransformable3D(ball);

		// The shadow is a simple plane that has permeable shadow texture
		// covering it.
		shadow = new Plane(25, 25, 1, 1, 1);
		// The plane is turned flat onto the ground; alpha blending with depth writes off lets the
		// texture's transparent parts show the pitch beneath.
		shadow.setRotX(-90f);
		shadow.setBlendFunc(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);
		shadow.setBlendingEnabled(true);
		shadow.setDepthMaskEnabled(false);
		shadow.setMaterial(new SimpleMaterial());
		shadow.addTexture(texShadow);
		addChild(shadow);
	}

	private void bounceBall()
	{
		// Taps during a bounce are ignored, so the targets of a running queue are never changed.
		if (!bouncing)
		{

			final Number3D pos = mCamera.getPosition();
			float x, y, z;

			// The landing point is random within ±20 and pushed away from the camera by twice its
			// position: with the camera at (40, 10, 0) and random 0.5, x is -80 and z is 0, so the
			// apex sits at (-40, y, 0), with y between 20 and 40.
			x = (float) Math.random() * 40.0f - 20.0f - pos.x * 2.0f;
			y = (float) Math.random() * 20.0f + 20.0f;
			z = (float) Math.random() * 40.0f - 20.0f - pos.z * 2.0f;

			// Setup ball bounce animations
			bounceAAnim.setToPosition(x / 2.0f, y, z / 2.0f);

			bounceBAnim.setFromPosition(x / 2.0f, y, z / 2.0f);
			bounceBAnim.setToPosition(x, 0.0f, z);

			bounceCAnim.setFromPosition(x, 0.0f, z);
			bounceCAnim.setToPosition(x / 2.0f, y, z / 2.0f);

			bounceDAnim.setFromPosition(x / 2.0f, y, z / 2.0f);

			// A starts from the origin, where F always leaves the ball at the end of the previous
			// bounce.
			bounceAnim.start();
		}
	}

	public void onDrawFrame(GL10 glUnused)
	{

		// Recreate assets if needed
		if (reloadAssets)
		{
			// Assets are rebuilt before the scene is touched so that sky, ball and shadow refer to
			// the new meshes.
			reloadAssets = false;
			loadAssets();
		}

		// Rotate camera around the scene
		cameraOrbit += orbitSpeed / getFrameRate();
		// With orbitSpeed -0.2 at 60 fps the orbit moves -0.0033 rad per frame; panning the home
		// screen fully left or right turns the view by a further half turn.
		cameraAngle = cameraOrbit - PI * offset;
		Number3D pos = mCamera.getPosition();
		// The camera height follows 10 + 10·sin(orbit), so it swings between 0 and 20 as it
		// circles at cameraDistance.
		pos.setAll(cameraDistance, 10 + Math.sin(cameraOrbit) * 10.0, 0.0);
		pos.rotateY(-cameraAngle);
		mCamera.setLookAt(0.0f,0.0f,0.0f);

		// Draw sky around camera
		sky.setPosition(mCamera.getPosition());

		// Rotate ball
		ball.rotateAround(swipeAxis, swipeVel);
		Quaternion q = ball.getOrientation();
		// Renormalising after each rotation keeps accumulated float error from distorting the
		// orientation.
		q.normalize();
		ball.setOrientation(q);

		// Position the shadow beneath the ball
		pos = ball.getPosition();
		// The shadow stays at y = -9 and slides further along z as the ball rises: at ball height
		// 20 it sits 18 units past the ball's z.
		shadow.setPosition(pos.x + 2.0f, -9.0f, pos.z + 8.0f + pos.y * 0.5f);

		// Put the light in a fixed position relative to the ball
		// so that it seems to move around while the ball rotates.
		light.setPosition(pos.x - 4.0f, pos.y + 4, pos.z - 16);

		// The count is clamped to 0 in case up events outnumber downs; at 5% per frame the spin
		// keeps about 0.95^60 ≈ 4.6% of its speed after 60 frames.
		if (touching <= 0)
		{
			touching = 0;
			swipeVel -= swipeVel * 0.05f;
		}
		// The superclass renders last, so the frame shows this frame's positions.
		super.onDrawFrame(glUnused);
	}

	public void onSurfaceChanged(GL10 gl, int width, int height)
	{
		super.onSurfaceChanged(gl, width, height);
		// Set camera distance depending on orientation
		if (height > width) cameraDistance = 80.0f;
		else cameraDistance = 40.0f;

		// Pointer events can be lost across surface changes, and a stale positive count would stop
		// the spin from decaying.
		touching = 0;
	}

	public void onSurfaceCreated(GL10 gl, EGLConfig config)
	{
		super.onSurfaceCreated(gl, config);
		touching = 0;
	}

	public void onOffsetsChanged(float xOffset, float yOffset,
			float xOffsetStep, float yOffsetStep, int xPixelOffset,
			int yPixelOffset)
	{
		// Maps the 0..1 page offset to -1..1, so the middle page (0.5) gives 0.
		offset = 2.0f * xOffset - 1.0f;
	}

	@Override
	public void onTouchEvent(MotionEvent event)
	{
		int action = event.getAction();
		// The primary finger's DOWN and UP are not counted, so a one-finger swipe leaves touching
		// at 0 and the spin starts decaying at once.
		switch (action & MotionEvent.ACTION_MASK)
		{				
			case MotionEvent.ACTION_POINTER_DOWN:
				++touching;
				break;
			
			case MotionEvent.ACTION_POINTER_UP:
				--touching;
				break;
		}
		this.gestureDetector.onTouchEvent(event);
	}

	private class MyGestureListener extends
			GestureDetector.SimpleOnGestureListener
	{
		public boolean onSingleTapUp(MotionEvent e)
		{
			// Requires the scene to be initialised, because bounceBall uses the animations and the
			// camera.
			if (doTap && FootballRenderer.this.getSceneInitialized())
			{
				bounceBall();
			}
			return true;
		}

		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY)
		{
			if (doSwipe)
			{
				// The axis is perpendicular to the drag within the screen plane and is turned by
				// cameraAngle + HALF_PI into world space around Y; scroll distances point against
				// the finger's motion, which is why the signs differ from onFling.
				swipeAxis.setAll(-distanceY, distanceX, 0.0f);
				swipeAxis.rotateY(cameraAngle + HALF_PI);
				// The rotation is the reciprocal of normalize's return value, which is the
				// vector's length in Rajawali's Number3D, so a 3-by-4 pixel step gives 1/5 = 0.2
				// rad per frame.
				swipeVel = 1.0f / swipeAxis.normalize();
			}
			return true;
		}

		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY)
		{
			if (doSwipe)
			{
				swipeAxis.setAll(velocityY, -velocityX, 0.0f);
				swipeAxis.rotateY(cameraAngle + HALF_PI);
				// Fling velocities are in pixels per second, so the smaller 0.03 factor is used; a
				// speed of 1000 gives 0.00003 rad per frame.
				swipeVel = 0.03f / swipeAxis.normalize();
			}
			return true;
		}
	}

	private GestureDetector gestureDetector;
}
