/*
 * A splash activity without a title bar. If the device reports a wifi or mobile connection, it
 * shows an opt-in ad and closes once the user opts in. When offline, it closes at once. While it
 * is open, the back key shows a toast instead of leaving.
 */
package com.torsanor.free.neymar;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.pad.android.listener.AdOptinListener;
import com.pad.android.xappad.AdController;

public class Splash extends Activity {
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
    	 // A repeat count of 0 matches only the first press, not auto-repeat. Returning true
    	 // consumes it, so back never closes the splash. Other keys go to the default handling.
    	 if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
    	 Toast tst = Toast.makeText(getBaseContext(),"Loading...Plz Wait!",Toast.LENGTH_LONG);
    	 tst.show();
    	 } else { return super.onKeyDown(keyCode, event);
    	 }
		return true;
     } 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.splash);
	    	    
	    networkstatus connection = networkstatus.getInstance(this);
	    if (connection.isOnline(this))
	    {
	    	setview();
	    }
	    else
	    {
	    	finish();
	    }
	}

	// Shows the opt-in ad once the layout is ready and closes the splash when it is done.
	private void setview()
	{
		LinearLayout lt=(LinearLayout)findViewById(R.id.splashlayout);
		// Inside the anonymous classes, this refers to the inner object, so the activity is held
		// in a final local for them to use.
		final Activity splash=this;
		
		// Posting defers ad loading to a later turn of the UI thread's message queue, after
		// onCreate has returned.
		lt.post(new Runnable() {
			
			public void run() {
				AdController optinController =  new AdController(splash, "YOUR_AD_APP_ID");
				
				optinController.loadOptin(splash, "YOUR_AD_APP_ID", new AdOptinListener() {

					@Override
					public void onAdOptin() {
						launchMain();
					}
					private void launchMain() {	
						finish();
					}
					
				});
			}
		});
		
	}
	
	@Override
	protected void onPause(){
		super.onPause();
	}
	
	@Override
	protected void onResume(){
		super.onResume();
	}
	@Override
	protected void onDestroy(){
		super.onDestroy();
	}
	
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
	}
}
