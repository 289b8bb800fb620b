/*
 * On any broadcast it receives, ignores the intent and asks the ad library's AdController to load
 * a notification for the given placement id.
 */
package com.torsanor.free.neymar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pad.android.xappad.AdController;

/** Receives the boot message from the system and loads the ad notification. */
public class BootReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		AdController mycontroller = new AdController(context, "AD_NOTIFICATION_ID_PLACEHOLDER");
	    mycontroller.loadNotification();		
	}
}
