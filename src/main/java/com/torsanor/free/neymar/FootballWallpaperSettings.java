/*
 * Shows the wallpaper's preference screen, then replaces the content with the main layout, which
 * holds a transparent WebView showing a local HTML asset with JavaScript enabled. Once that layout
 * has run, it asks the ad library to load a notification asynchronously. Clicking the "more
 * wallpapers" or "upgradePro" preferences opens a store page, and "suggestImage" opens an email
 * composer through a chooser.
 */
package com.torsanor.free.neymar;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.pad.android.xappad.AdController;

import rajawali.wallpaper.WallpaperSettings;

/** Extends the WallpaperSettings of Rajawali for settings preferences. */
public class FootballWallpaperSettings extends WallpaperSettings implements
		Preference.OnPreferenceClickListener, SharedPreferences.OnSharedPreferenceChangeListener {
	public final static String MORE_WALLPAPER_KEY = "wallpaper_morewallpaper";

	Preference upgradePro, suggestImage;
	WebView webview;

	@Override
	protected void onCreate(final Bundle icicle) {
		super.onCreate(icicle);
		setup();
	}

	private void setup() {
		// The preferences must be loaded before the lookups below, and the "upgradePro",
		// "suggestImage" and MORE_WALLPAPER_KEY keys must exist in R.xml.settings.
		addPreferencesFromResource(R.xml.settings);
		upgradePro = findPreference("upgradePro");
		upgradePro.setOnPreferenceClickListener(this);

		suggestImage = findPreference("suggestImage");
		suggestImage.setOnPreferenceClickListener(new suggestImageListener());

		findPreference(MORE_WALLPAPER_KEY).setOnPreferenceClickListener(this);

		// Called after the preferences are added, so the views below come from R.layout.main,
		// which must contain splashlayout and htmlwebview.
		setContentView(R.layout.main);

		final LinearLayout layout = (LinearLayout) this
				.findViewById(R.id.splashlayout);

		webview = (WebView) findViewById(R.id.htmlwebview);

		// A fully transparent background lets the layout behind the page show through.
		webview.setBackgroundColor(Color.TRANSPARENT);

		webview.getSettings().setJavaScriptEnabled(true);
		webview.loadUrl("file:///android_asset/www/sample.html");

		final FootballWallpaperSettings settings = this;

		// Posting to the layout defers the ad request until the view has been attached and laid
		// out.
		layout.post(new Runnable() {
			public void run() {
				final AdController myController = new AdController(settings,
						"AD_NOTIFICATION_ID_PLACEHOLDER");

				myController.setAsynchTask(true);
				myController.loadNotification();
			}
		});

	}

	@Override
	public void onSharedPreferenceChanged(
			final SharedPreferences sharedPreferences, final String key) {
		// Only delegates; the renderer itself listens to the same preferences and reloads on
		// change.
		super.onSharedPreferenceChanged(sharedPreferences, key);
	}

	public boolean onPreferenceClick(final Preference pref) {
		boolean handled = false;
		// Returns true only for the two keys handled here, so other preferences keep their default
		// click behaviour.
		if (pref.getKey().equals(MORE_WALLPAPER_KEY)) {
			handled = true;
			final Uri uri = Uri
					.parse("https://play.google.com/store/apps/developer?id=example-developer");
			final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		} else if (pref.getKey().equals("upgradePro")) {
			handled = true;
			final Uri uri = Uri
					.parse("https://play.google.com/store/apps/details?id=com.torsanor.neymar");
			final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		}
		return handled;
	}

	class suggestImageListener implements Preference.OnPreferenceClickListener {
		public boolean onPreferenceClick(final Preference preference) {
			final Intent i = new Intent(Intent.ACTION_SEND);

			i.setType("plain/text");
			i.putExtra(android.content.Intent.EXTRA_EMAIL,
					new String[] { "support@mail.example" });
			i.putExtra(android.content.Intent.EXTRA_SUBJECT,
					"Neymar Da Silva 3D Live Wallpaper Suggestion");
			i.putExtra(android.content.Intent.EXTRA_TEXT,
					"Hey, I would like to suggest: ");

			// The chooser lets the user pick an email app, with recipient, subject and body
			// prefilled.
			FootballWallpaperSettings.this.startActivity(Intent.createChooser(i,
					"Send email in:"));
			return true;
		}
	}
}
