/*
 * Stores acceptance through Util.setAllowed, so Util.init must already have run; the AlertDialog
 * closes by itself after a button click.
 */
package com.normedor.sound.manager;

import android.content.DialogInterface;

import com.prirelio.lib.Util;

/**
 * Yes on the start notice: stores the user's acceptance.
 */
public class NoticePositiveListener implements DialogInterface.OnClickListener {

	public NoticePositiveListener(MainActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Util.setAllowed();
	}
}
