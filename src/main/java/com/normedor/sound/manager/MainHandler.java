/*
 * Runs on the main looper and steps MainActivity's shared progressValue by STEP on each message,
 * re-posting the same what every DELAY ms; at 100 it runs the volume action for that code, sets
 * pendingNotify and refreshes the percent text.
 */
package com.normedor.sound.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Advances the progress dialog of MainActivity for message 0 (maximize), 1 (mute) or 2 (restore),
 * and does that job when the progress reaches 100.
 */
public class MainHandler extends Handler {

	static final int STEP = 5;
	static final long DELAY = 50;

	private final MainActivity activity;

	public MainHandler(MainActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.progressValue += STEP;
		activity.progressDialog.setProgress(activity.progressValue);
		// Starting from 0, the values 5 through 95 re-post, so the twentieth message, about a
		// second in, reaches 100 and acts.
		if (activity.progressValue < 100) {
			sendEmptyMessageDelayed(msg.what, DELAY);
			return;
		}
		switch (msg.what) {
		case 0:
			activity.maximizeVolumes();
			activity.pendingNotify = 1;
			break;
		case 1:
			activity.muteVolumes();
			activity.pendingNotify = 1;
			break;
		case 2:
			activity.restoreVolumes();
			activity.pendingNotify = 0;
			break;
		}
		activity.progressDialog.dismiss();
		MainActivity.volumeText.setText(String.valueOf(activity.getVolumePercent()) + "%");
	}
}
