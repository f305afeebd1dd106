/*
 * Cancellation hook for the progress dialog: it hands control to MainActivity.setProgressState, so
 * the queued step messages never reach 100 and no volume action runs.
 */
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
		// any state other than 1, 2 or 3 only clears the pending messages
		activity.setProgressState(0);
	}
}
