/*
 * Stand-in for the ad library's controller. An ad service is not rebuilt here: each request is only
 * logged under the tag "AdController", and an opt-in is reported done at once.
 */
package com.pad.android.xappad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.pad.android.listener.AdOptinListener;

public class AdController
{
	private static final String TAG = "AdController";
	private final String mId;

	public AdController(Context context, String id)
	{
		mId = id;
	}

	public void setAsynchTask(boolean asynchTask)
	{
	}

	public void loadIcon()
	{
		Log.i(TAG, "loadIcon " + mId);
	}

	public void loadNotification()
	{
		Log.i(TAG, "loadNotification " + mId);
	}

	public void loadOptin(Activity activity, String id, AdOptinListener listener)
	{
		Log.i(TAG, "loadOptin " + id);
		listener.onAdOptin();
	}
}
