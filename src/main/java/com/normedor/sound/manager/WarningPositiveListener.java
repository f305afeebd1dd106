/*
 * Passes MainActivity's interstitial to AdHelper.show, which displays it only if already loaded
 * and otherwise starts a load, then finishes the activity without waiting for either.
 */
package com.normedor.sound.manager;

import android.content.DialogInterface;

import com.prirelio.lib.AdHelper;

/**
 * Yes on the exit warning: shows the kept interstitial and closes the app.
 */
public class WarningPositiveListener implements DialogInterface.OnClickListener {

	private final MainActivity activity;

	public WarningPositiveListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AdHelper.show(activity.interstitial);
		activity.finish();
	}
}
