/*
 * Tests the splash activity, the networkstatus check and the boot broadcast under Robolectric.
 * network sets the active network that the shadow connectivity manager reports; a null state means
 * no network at all. The ad stub only logs requests and reports an opt-in done at once. So an
 * online splash is expected to ask for the opt-in and already be finishing, while an offline one
 * finishes without asking.
 */
package com.torsanor.free.neymar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;

@RunWith(RobolectricTestRunner.class)
public class SplashTest
{
	static void network(int type, NetworkInfo.State state)
	{
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setActiveNetworkInfo(state == null ? null : ShadowNetworkInfo
				.newInstance(null, type, 0, true, state));
	}

	@Test
	public void onlineSplashShowsTheOptinAndClosesWhenItIsDone()
	{
		network(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTED);
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		assertNotNull(splash.findViewById(R.id.splashlayout));
		assertTrue(WallpaperTest.logged("loadOptin"));
		assertTrue(splash.isFinishing());
	}

	@Test
	public void offlineSplashClosesAtOnce()
	{
		network(0, null);
		// Only create is run, and the offline path is expected to be finishing already.
		Splash splash = Robolectric.buildActivity(Splash.class).create().get();
		assertTrue(splash.isFinishing());
		assertFalse(WallpaperTest.logged("loadOptin"));
		// networkstatus keeps the application context in a static field, not the activity that
		// asked.
		assertSame(RuntimeEnvironment.getApplication(), networkstatus.context);
	}

	@Test
	public void backShowsTheToastInsteadOfLeaving()
	{
		// The activity is built but never created, so the key handling needs no layout.
		Splash splash = Robolectric.buildActivity(Splash.class).get();
		assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals("Loading...Plz Wait!", ShadowToast.getTextOfLatestToast());

		// A repeat count of 1 marks a held key. Neither it nor a non-back key, which is not
		// consumed, adds a toast, so one toast in all is expected.
		KeyEvent repeat = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 1);
		splash.onKeyDown(KeyEvent.KEYCODE_BACK, repeat);
		assertFalse(splash.onKeyDown(KeyEvent.KEYCODE_A,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void bootBroadcastAsksForANotification()
	{
		// The receiver runs only when the main looper idles, and then the notification request is
		// logged.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(WallpaperTest.logged("loadNotification"));
	}

	@Test
	public void onlineMeansConnectedOrConnectingWifiOrMobile()
	{
		// Wifi or mobile that is connected or connecting counts as online; a disconnected wifi,
		// another network type or no network does not.
		Context context = RuntimeEnvironment.getApplication();
		networkstatus status = networkstatus.getInstance(context);
		network(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTED);
		assertTrue(status.isOnline(context));
		network(ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.CONNECTING);
		assertTrue(status.isOnline(context));
		network(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.DISCONNECTED);
		assertFalse(status.isOnline(context));
		network(ConnectivityManager.TYPE_BLUETOOTH, NetworkInfo.State.CONNECTED);
		assertFalse(status.isOnline(context));
		network(0, null);
		assertFalse(status.isOnline(context));
	}
}
