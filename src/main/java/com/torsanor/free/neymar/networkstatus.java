/*
 * Answers whether the active network is a wifi or mobile connection that is connected or
 * connecting. Any other network type, no active network, or an exception during the check gives
 * false.
 */
package com.torsanor.free.neymar;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

/**
 * One shared instance; getInstance only records the latest context's application context in a
 * static field, so no activity is kept after it finishes.
 */
public class networkstatus {
	ConnectivityManager connectivityManager;
	boolean connected = false;
	private static networkstatus instance = new networkstatus();
	static Context context;

		
	public static networkstatus getInstance(Context ctx) {
		context = ctx.getApplicationContext();
		return instance;

	}

	/**
	 * The check uses the context passed here, not the one stored by getInstance.
	 */
	public Boolean isOnline(Context con) {
	    // Reset on each call so that a true result from an earlier call does not carry into this
	    // one.
	    connected = false;
	    try {
	       connectivityManager = (ConnectivityManager)con.getSystemService(Context.CONNECTIVITY_SERVICE);
	        // This is null when there is no active network, and that case is left as false.
	        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();      	
	        if (networkInfo != null) {
	            // For example, wifi that is still connecting gives true, while any type other than
	            // wifi or mobile is never checked and stays false.
	            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
	                if (networkInfo.isConnectedOrConnecting()) {
	                    connected = true;
	                } 
	            } 
	            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
	                if (networkInfo.isConnectedOrConnecting()) {
	                    connected = true;
	                } 
	            } 
	        } 
	    }
	    catch (Exception e) {
	        System.out.println("CheckConnectivity Exception: " + e.getMessage());
	        Log.v("connectivity", e.toString());
	      } 
	   return connected;
	}
}
