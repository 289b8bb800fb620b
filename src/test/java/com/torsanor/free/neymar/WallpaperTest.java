/*
 * Runs the live wallpaper service and its engine under Robolectric and checks the renderer's state
 * through its fields, read by reflection. start only creates the service and engine. show also
 * creates the surface at the given size, makes it visible and runs the main looper, so due frames
 * draw. Time moves only through idle, so frames, animations and preference changes are seen as the
 * looper reaches them. Settings go to the same "rajawalisharedprefs" file the renderer reads.
 */
package com.torsanor.free.neymar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import rajawali.BaseObject3D;
import rajawali.materials.BumpmapPhongMaterial;
import rajawali.materials.DiffuseMaterial;
import rajawali.materials.TextureInfo;
import rajawali.math.Number3D;
import rajawali.math.Quaternion;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest
{
	private WallpaperService.Engine engine;
	private FootballRenderer renderer;

	private SharedPreferences prefs()
	{
		return RuntimeEnvironment.getApplication().getSharedPreferences("rajawalisharedprefs",
				Context.MODE_PRIVATE);
	}

	private void start()
	{
		FootballLiveWallpaper service = Robolectric.setupService(FootballLiveWallpaper.class);
		engine = service.onCreateEngine();
		renderer = ReflectionHelpers.getField(service, "mRenderer");
	}

	private void show(int width, int height)
	{
		start();
		engine.onCreate(null);
		engine.onSurfaceCreated(null);
		engine.onSurfaceChanged(null, 0, width, height);
		engine.onVisibilityChanged(true);
		idle(0);
	}

	private void idle(long millis)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private <T> T field(Object object, String name)
	{
		return ReflectionHelpers.getField(object, name);
	}

	private float orbit()
	{
		return this.<Float> field(renderer, "cameraOrbit");
	}

	private static void assertAt(float x, float y, float z, Number3D position)
	{
		assertEquals(x, position.x, 0.01f);
		assertEquals(y, position.y, 0.01f);
		assertEquals(z, position.z, 0.01f);
	}

	private int resIdOf(String texture)
	{
		Bitmap bitmap = field(field(renderer, texture), "mTexture");
		return shadowOf(bitmap).getCreatedFromResId();
	}

	private void touch(int action, float x, float y)
	{
		long now = SystemClock.uptimeMillis();
		engine.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	@Test
	public void startOpensSplashAsksForIconAndReadsPreferences()
	{
		prefs().edit().putInt("preference_framerate", 29).commit();
		start();

		Intent splash = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Splash.class.getName(), splash.getComponent().getClassName());
		// The splash is started from a service context, which Android allows only in a new task.
		assertTrue((splash.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		assertTrue(logged("loadIcon"));
		// A stored 29 reads as 30 and a stored 9 as 10, and the second is seen without a restart.
		assertEquals(30, renderer.getFrameRate());

		prefs().edit().putInt("preference_framerate", 9).commit();
		assertEquals(10, renderer.getFrameRate());
	}

	/**
	 * Shared with the other test classes: a request counts as made once any "AdController" log
	 * message starts with its name, as the ad stub logs the name followed by the id.
	 */
	static boolean logged(String request)
	{
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdController"))
		{
			if (item.msg.startsWith(request)) return true;
		}
		return false;
	}

	@Test
	public void surfaceCreationBuildsTheScene()
	{
		// "nothing" names no ball, so the default ball texture and its normal map are expected;
		// the pitch is chosen by its name.
		prefs().edit().putString("preference_ball", "nothing").putString("preference_pitch", "pitch4")
				.commit();
		show(480, 800);

		assertTrue(renderer.getSceneInitialized());
		List<BaseObject3D> children = field(renderer, "mChildren");
		Models models = field(renderer, "models");
		// Five children in this order: sky first, ball fourth and its shadow last.
		assertEquals(5, children.size());
		assertSame(models.getMesh("sky"), children.get(0));
		assertSame(models.getMesh("ball"), children.get(3));
		assertSame(field(renderer, "shadow"), children.get(4));
		assertEquals(R.drawable.pitch4, resIdOf("texPitch"));
		assertEquals(R.drawable.ball, resIdOf("texDiff"));
		assertEquals(R.drawable.ball_norm, resIdOf("texNorm"));
		BumpmapPhongMaterial material = field(models.getMesh("ball"), "mMaterial");
		// The normal-mapped material gets two textures, the diffuse one and the normal map.
		assertEquals(2, this.<List<TextureInfo>> field(material, "mTextures").size());
	}

	@Test
	public void visibleFramesFollowTheCameraRulesAndOffsets()
	{
		prefs().edit().putInt("preference_orbit", 50).commit();
		show(480, 800);
		idle(100);

		BaseObject3D sky = field(renderer, "sky");
		BaseObject3D shadow = field(renderer, "shadow");
		Number3D camera = this.<rajawali.Camera> field(renderer, "mCamera").getPosition();
		// With the orbit at 50, a 480 by 800 surface puts the camera at (80, 10, 0), and the sky
		// moves with it.
		assertAt(80, 10, 0, camera);
		assertAt(80, 10, 0, sky.getPosition());
		// The ball rests at the origin, so its shadow sits at (2, -9, 8).
		assertAt(2, -9, 8, shadow.getPosition());
		assertAt(-4, 4, -16, this.<rajawali.lights.PointLight> field(renderer, "light").getPosition());

		// A quarter page offset with a landscape surface moves the camera, and the sky with it, to
		// (-40, 10, 0).
		engine.onOffsetsChanged(0, 0, 0.25f, 0, 0, 0);
		engine.onSurfaceChanged(null, 0, 800, 480);
		idle(100);
		assertAt(-40, 10, 0, camera);
		assertAt(-40, 10, 0, sky.getPosition());
	}

	@Test
	public void orbitRunsAtThePreferredSpeedAndRateWhileVisible()
	{
		prefs().edit().putInt("preference_orbit", 100).putInt("preference_framerate", 29).commit();
		show(480, 800);
		idle(1000);
		// 31 frames, at 0, 33, ..., 990 ms, each adding 1/30 rad.
		assertEquals(31 / 30f, orbit(), 0.001f);

		// Once the speed is set to 0, the orbit is expected at 1/30 a second later, and hiding the
		// wallpaper leaves it there.
		prefs().edit().putInt("preference_orbit", 0).commit();
		idle(1000);
		assertEquals(1 / 30f, orbit(), 0.001f);

		engine.onVisibilityChanged(false);
		idle(1000);
		assertEquals(1 / 30f, orbit(), 0.001f);
	}

	@Test
	public void tapBouncesTheBallAwayAndBackOnce()
	{
		show(480, 800);
		BaseObject3D ball = field(renderer, "ball");
		// The stub's move keeps its end position by reference, so this object shows any later
		// change to the target.
		Number3D target = field(field(renderer, "bounceBAnim"), "mToPosition");
		touch(MotionEvent.ACTION_DOWN, 100, 100);
		touch(MotionEvent.ACTION_UP, 100, 100);
		float targetX = target.x;

		// 225 ms into the bounce the ball is in the air. 16 ms later, the shadow is at x + 2, y =
		// -9 and z + 8 plus half the ball's height.
		idle(225);
		Number3D at = ball.getPosition();
		assertNotEquals(0, at.y, 0.1f);
		idle(16);
		assertAt(at.x + 2, -9, at.z + 8 + at.y / 2, this.<BaseObject3D> field(renderer, "shadow").getPosition());
		// A second tap during the bounce leaves the target as it was.
		touch(MotionEvent.ACTION_DOWN, 100, 100);
		touch(MotionEvent.ACTION_UP, 100, 100);
		assertEquals(targetX, target.x, 0);

		// From the tap, 225 + 16 + 1008 = 1249 ms still finds the ball bouncing. At 1250 ms the
		// bounce is over and the ball is back at the origin.
		idle(1008);
		assertTrue(this.<Boolean> field(renderer, "bouncing"));
		idle(1);
		assertFalse(this.<Boolean> field(renderer, "bouncing"));
		assertAt(0, 0, 0, ball.getPosition());
	}

	@Test
	public void tapsWaitForTheSceneAndThePreference()
	{
		// Taps before any surface or scene exists must be taken without failing. With
		// preference_tap false, a tap on the built scene starts no bounce.
		start();
		touch(MotionEvent.ACTION_DOWN, 100, 100);
		touch(MotionEvent.ACTION_UP, 100, 100);

		prefs().edit().putBoolean("preference_tap", false).commit();
		show(480, 800);
		touch(MotionEvent.ACTION_DOWN, 100, 100);
		touch(MotionEvent.ACTION_UP, 100, 100);
		assertFalse(this.<Boolean> field(renderer, "bouncing"));
	}

	private Quaternion orientation()
	{
		// getOrientation returns the live quaternion, so a copy is needed to compare before and
		// after.
		Quaternion q = this.<BaseObject3D> field(renderer, "ball").getOrientation();
		Quaternion copy = new Quaternion();
		copy.setAll(q.w, q.x, q.y, q.z);
		return copy;
	}

	@Test
	public void dragSpinsTheBallUntilTheSpinDiesAway()
	{
		prefs().edit().putInt("preference_orbit", 50).commit();
		show(480, 800);
		touch(MotionEvent.ACTION_DOWN, 100, 100);
		touch(MotionEvent.ACTION_MOVE, 130, 140);
		// The step is 30 by 40 pixels, so the spin starts at 1 / 50 rad a frame.
		assertEquals(0.02f, this.<Float> field(renderer, "swipeVel"), 0.0001f);

		Quaternion before = orientation();
		idle(100);
		assertNotEquals(before.w, orientation().w, 0.0001f);

		// A second finger holds the spin speed where it is.
		touch(MotionEvent.ACTION_POINTER_DOWN, 200, 200);
		float held = field(renderer, "swipeVel");
		idle(100);
		assertEquals(held, this.<Float> field(renderer, "swipeVel"), 0);

		touch(MotionEvent.ACTION_POINTER_UP, 200, 200);
		// After the last finger lifts, three seconds let the spin die away, and after that the
		// orientation no longer changes.
		idle(3000);
		before = orientation();
		idle(100);
		assertEquals(before.w, orientation().w, 0.0001f);
	}

	@Test
	public void swipesOffLeaveTheBallStill()
	{
		prefs().edit().putBoolean("preference_swipe", false).commit();
		show(480, 800);
		touch(MotionEvent.ACTION_DOWN, 100, 100);
		touch(MotionEvent.ACTION_MOVE, 130, 140);
		// With swiping off, a drag leaves the spin speed at 0.
		assertEquals(0, this.<Float> field(renderer, "swipeVel"), 0);
	}

	@Test
	public void preferenceChangeRebuildsTheSceneOnTheNextFrame()
	{
		show(480, 800);
		BaseObject3D oldBall = field(renderer, "ball");

		prefs().edit().putString("preference_ball", "ball3").putBoolean("preference_normal", false)
				.putInt("preference_framerate", 29).commit();
		// Within 40 ms the next frame has rebuilt the scene. The old ball is replaced and its
		// geometry let go, the child count stays at five, and without the normal map the ball has
		// a plain diffuse material.
		idle(40);

		BaseObject3D ball = field(renderer, "ball");
		assertNotSame(oldBall, ball);
		assertNull(field(oldBall, "mVertices"));
		assertEquals(5, this.<List<BaseObject3D>> field(renderer, "mChildren").size());
		assertTrue(field(ball, "mMaterial") instanceof DiffuseMaterial);
		assertEquals(R.drawable.ball3, resIdOf("texDiff"));
		assertEquals(30, renderer.getFrameRate());
	}
}
