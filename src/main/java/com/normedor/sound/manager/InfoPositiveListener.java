package com.normedor.sound.manager;

import android.content.DialogInterface;

/**
 * Closes the about dialog.
 */
public class InfoPositiveListener implements DialogInterface.OnClickListener {

	private final MainActivity activity;

	public InfoPositiveListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
