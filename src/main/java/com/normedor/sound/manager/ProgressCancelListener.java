package com.normedor.sound.manager;

import android.content.DialogInterface;

/**
 * Stops a maximize, mute or restore in progress.
 */
public class ProgressCancelListener implements DialogInterface.OnCancelListener {

	private final MainActivity activity;

	public ProgressCancelListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.handler.removeMessages(0);
		activity.handler.removeMessages(1);
		activity.handler.removeMessages(2);
	}
}
