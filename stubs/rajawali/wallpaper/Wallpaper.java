/*
 * Stand-in for the Rajawali 3D engine's wallpaper service. Its engine hands the preferences, surface,
 * offset and touch calls to the renderer and, while visible, calls the renderer's onDrawFrame at
 * the renderer's frame rate on the main looper, in place of a GL thread.
 */
package rajawali.wallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import rajawali.renderer.RajawaliRenderer;

public abstract class Wallpaper extends WallpaperService
{
	protected class WallpaperEngine extends Engine
	{
		private final RajawaliRenderer mRenderer;
		private final Handler mHandler = new Handler(Looper.getMainLooper());
		private final Runnable mDrawFrame = new Runnable()
		{
			public void run()
			{
				if (mRenderer.getSceneInitialized()) mRenderer.onDrawFrame(null);
				mHandler.postDelayed(this, 1000 / mRenderer.getFrameRate());
			}
		};

		public WallpaperEngine(SharedPreferences preferences, Context context,
				RajawaliRenderer renderer, boolean usesCoverageAa)
		{
			mRenderer = renderer;
			renderer.setSharedPreferences(preferences);
		}

		@Override
		public void onCreate(SurfaceHolder surfaceHolder)
		{
			super.onCreate(surfaceHolder);
			setTouchEventsEnabled(true);
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder)
		{
			super.onSurfaceCreated(holder);
			mRenderer.onSurfaceCreated(null, null);
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height)
		{
			super.onSurfaceChanged(holder, format, width, height);
			mRenderer.onSurfaceChanged(null, width, height);
		}

		@Override
		public void onVisibilityChanged(boolean visible)
		{
			mHandler.removeCallbacks(mDrawFrame);
			if (visible) mHandler.post(mDrawFrame);
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep,
				float yOffsetStep, int xPixelOffset, int yPixelOffset)
		{
			mRenderer.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset,
					yPixelOffset);
		}

		@Override
		public void onTouchEvent(MotionEvent event)
		{
			mRenderer.onTouchEvent(event);
		}
	}
}
