/*
 * Positive-button handler that dismisses whichever dialog fires it; the constructor stores
 * nothing.
 */
package com.normedor.sound.manager;

import android.content.DialogInterface;

/**
 * Closes the about dialog.
 */
public class InfoPositiveListener implements DialogInterface.OnClickListener {

	public InfoPositiveListener(MainActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
