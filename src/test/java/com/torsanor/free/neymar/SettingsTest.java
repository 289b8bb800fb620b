/*
 * Drives the settings activity under Robolectric through its preference list, as a user would.
 * After setup and after every click, the main looper runs for a second, so posted work such as
 * dialogs and preference writes has happened before the checks. click finds a preference by key in
 * the list adapter and clicks its row; a missing key fails the test with that key. Choices are
 * read back from the "rajawalisharedprefs" file, which a newly started wallpaper service must then
 * read into its renderer.
 */
package com.torsanor.free.neymar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest
{
	private FootballWallpaperSettings settings;

	@Before
	public void open()
	{
		settings = Robolectric.buildActivity(FootballWallpaperSettings.class).setup().get();
		idle();
	}

	private void idle()
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private void click(String key)
	{
		ListView list = settings.getListView();
		ListAdapter adapter = list.getAdapter();
		for (int position = 0; position < adapter.getCount(); position++)
		{
			if (key.equals(((Preference) adapter.getItem(position)).getKey()))
			{
				list.performItemClick(adapter.getView(position, null, list), position, position);
				idle();
				return;
			}
		}
		throw new AssertionError(key);
	}

	@Test
	public void showsThePreferencesOverTheWebPageAndAsksForANotification()
	{
		// Ten rows are expected, counted through the adapter rather than by key.
		assertEquals(10, settings.getListView().getAdapter().getCount());
		WebView page = settings.findViewById(R.id.htmlwebview);
		assertEquals("file:///android_asset/www/sample.html", shadowOf(page).getLastLoadedUrl());
		// The ad stub only logs its requests under "AdController", so the request is looked for in
		// the log.
		assertTrue(WallpaperTest.logged("loadNotification"));
	}

	@Test
	public void choicesOnTheScreenReachTheRenderer()
	{
		click("preference_ball");
		// The third item is expected to store "ball3", which the renderer is checked for below.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		idle();

		click("preference_orbit");
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(settings.getString(R.string.preference_orbit_message),
				shadowOf(dialog).getMessage());
		// The bar is read from the preference's own field, because the dialog holds it only as its
		// view.
		SeekBar bar = ReflectionHelpers.getField(
				settings.findPreference("preference_orbit"), "seekBar");
		// With nothing stored, the bar starts at the preference's default of 40 and reaches a max
		// of 100.
		assertEquals(40, bar.getProgress());
		assertEquals(100, bar.getMax());
		bar.setProgress(100);
		// Only a positive close stores the value, and only if the change listener accepts it.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();

		assertEquals(100, RuntimeEnvironment.getApplication()
				.getSharedPreferences("rajawalisharedprefs", Context.MODE_PRIVATE)
				.getInt("preference_orbit", 0));
		// A fresh service builds its renderer from the stored values, so the stored orbit of 100
		// must show as an orbitSpeed of 1.0.
		FootballLiveWallpaper service = Robolectric.setupService(FootballLiveWallpaper.class);
		service.onCreateEngine();
		Object renderer = ReflectionHelpers.getField(service, "mRenderer");
		assertEquals("ball3", ReflectionHelpers.getField(renderer, "ballImage"));
		assertEquals(1.0f, (Float) ReflectionHelpers.getField(renderer, "orbitSpeed"), 0);
	}

	@Test
	public void linksOpenStorePagesAndAnEmailChooser()
	{
		// Each link starts an activity instead of changing a preference, and the started intents
		// are taken from the shadow in order.
		click("wallpaper_morewallpaper");
		Intent more = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertTrue(more.getData().toString().contains("/store/apps/developer"));

		click("upgradePro");
		Intent upgrade = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, upgrade.getAction());
		assertTrue(upgrade.getData().toString().endsWith("details?id=com.torsanor.neymar"));

		// The email goes out through a chooser, so the SEND intent is found inside the chooser's
		// EXTRA_INTENT.
		click("suggestImage");
		Intent chooser = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] { "support@mail.example" },
				mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertTrue(mail.hasExtra(Intent.EXTRA_SUBJECT));
		assertTrue(mail.hasExtra(Intent.EXTRA_TEXT));
	}
}
