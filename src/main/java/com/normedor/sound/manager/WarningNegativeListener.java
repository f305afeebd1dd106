/*
 * Dismisses the dialog that fired it and touches nothing else, so MainActivity keeps running; the
 * constructor argument is not stored.
 */
package com.normedor.sound.manager;

import android.content.DialogInterface;

/**
 * No on the exit warning: the app stays.
 */
public class WarningNegativeListener implements DialogInterface.OnClickListener {

	public WarningNegativeListener(MainActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
