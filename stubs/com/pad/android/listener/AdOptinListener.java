/*
 * Stand-in for the ad library's opt-in listener: told when the opt-in is done.
 */
package com.pad.android.listener;

public interface AdOptinListener
{
	void onAdOptin();
}
