/*
 * Finishes the MainActivity given at construction; nothing is written to preferences, so the
 * notice comes back on the next start.
 */
package com.normedor.sound.manager;

import android.content.DialogInterface;

/**
 * No on the start notice: closes the app.
 */
public class NoticeNegativeListener implements DialogInterface.OnClickListener {

	private final MainActivity activity;

	public NoticeNegativeListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
