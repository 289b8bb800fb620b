/*
 * Serves as the live wallpaper service: each time the system requests an engine, it starts the
 * app's Splash activity, asks the ad library to load an icon, and returns a Rajawali engine that
 * draws with a new FootballRenderer. The engine reads its settings from the private
 * "rajawalisharedprefs" preferences, which the renderer then watches.
 */
package com.torsanor.free.neymar;

import android.content.ComponentName;
import android.content.Intent;
import android.service.wallpaper.WallpaperService;

import com.pad.android.xappad.AdController;

import rajawali.wallpaper.Wallpaper;

/** Extends the Wallpaper class of Rajawali and sets a custom 
 *  renderer for the live wallpaper.
 */
public class FootballLiveWallpaper extends Wallpaper
{
	/**
	 * Replaced by a fresh renderer on every onCreateEngine call, so only the latest engine's
	 * renderer is kept.
	 */
	private FootballRenderer mRenderer;
		
	@SuppressWarnings("deprecation")
	@Override
	public WallpaperService.Engine onCreateEngine()
	{
		// Launch main app
		Intent myIntent = new Intent(Intent.ACTION_MAIN, null);
		myIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		myIntent.setComponent(new ComponentName("com.torsanor.free.neymar","com.torsanor.free.neymar.Splash"));
		// The activity is started from the application context rather than an Activity, which
		// Android allows only with FLAG_ACTIVITY_NEW_TASK.
		myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		getApplication().startActivity(myIntent);
		
		AdController iconController = new AdController(this.getApplicationContext(), "AD_ICON_ID_PLACEHOLDER");
		iconController.loadIcon();
	
		// Each engine gets its own renderer, so all scene state is rebuilt per engine.
		mRenderer = new FootballRenderer(this);
		return new WallpaperEngine(
				getSharedPreferences("rajawalisharedprefs", MODE_PRIVATE),
				getBaseContext(),
				mRenderer, 
				false);
    }
}
