/*
 * Stores an int chosen on a SeekBar in a dialog, for the preferences that the renderer reads with
 * getInt. The range is 0 to android:max, the start is android:defaultValue, and the dialog shows
 * android:dialogMessage above the bar.
 */
package com.torsanor.free.neymar;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class SeekBarPreference extends DialogPreference {
	private final int max;
	private int value;
	private SeekBar seekBar;

	public SeekBarPreference(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		max = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "max", 100);
	}

	@Override
	protected void onPrepareDialogBuilder(final AlertDialog.Builder builder) {
		seekBar = new SeekBar(getContext());
		seekBar.setMax(max);
		seekBar.setProgress(value);
		builder.setView(seekBar);
	}

	@Override
	protected void onDialogClosed(final boolean positiveResult) {
		if (positiveResult && callChangeListener(seekBar.getProgress())) {
			value = seekBar.getProgress();
			persistInt(value);
		}
	}

	@Override
	protected Object onGetDefaultValue(final TypedArray a, final int index) {
		return a.getInt(index, 0);
	}

	@Override
	protected void onSetInitialValue(final boolean restoreValue, final Object defaultValue) {
		value = restoreValue ? getPersistedInt(value) : (Integer) defaultValue;
	}
}
