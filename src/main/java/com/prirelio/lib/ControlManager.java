/*
 * Routes control-panel codes through a Handler on the main looper to actions on the held activity,
 * while the tone generator and playing flag are static and outlive any one instance. adUnitPrefix
 * reads Config.primaryId once at class load, so that field must be set first. resume replays the
 * tone only when playing is set, and destroy frees the shared generator.
 */
package com.prirelio.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;

/**
 * Acts on the codes that the control panel sends: 3 and 5 finish the activity, 101 starts a
 * continuous tone and 102 stops it, 104 opens the sound settings and 105 shows the about dialog.
 */
public class ControlManager {

	/** Ad publisher prefix of the ad unit ids. */
	public static String adUnitPrefix = "ca-app-pub-" + Config.primaryId;

	/**
	 * Shared by all instances and kept across activity recreation until destroy releases it.
	 */
	static ToneGenerator tone;
	static boolean playing;

	private final Activity activity;
	/**
	 * Codes sent from any thread run here on the main thread, so dialogs and startActivity happen
	 * on the UI thread; codes not listed are ignored.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 3:
			case 5:
				activity.finish();
				break;
			case 101:
				playing = true;
				play();
				break;
			case 102:
				playing = false;
				pause();
				break;
			case 104:
				activity.startActivity(new Intent(Settings.ACTION_SOUND_SETTINGS));
				break;
			case 105:
				showAbout();
				break;
			}
		}
	};

	public ControlManager(Activity activity) {
		this.activity = activity;
	}

	public Handler getHandler() {
		return handler;
	}

	private static void play() {
		if (tone == null) {
			// Made lazily at full volume on the music stream; after destroy the next play builds a
			// new one.
			tone = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
		}
		tone.startTone(ToneGenerator.TONE_SUP_DIAL);
	}

	private void showAbout() {
		PackageManager manager = activity.getPackageManager();
		try {
			PackageInfo info = manager.getPackageInfo(activity.getPackageName(), 0);
			new AlertDialog.Builder(activity)
					.setTitle(info.applicationInfo.loadLabel(manager))
					.setMessage(info.versionName)
					.setPositiveButton(android.R.string.ok, null)
					.show();
		} catch (PackageManager.NameNotFoundException e) {
		}
	}

	// starts the tone again if it was playing when the screen went away
	public void resume() {
		if (playing) {
			play();
		}
	}

	public void release() {
		// Drops queued codes so none fire later; the tone and playing are left as they are.
		handler.removeCallbacksAndMessages(null);
	}

	// stops the tone while the screen is away; playing keeps whether to start it again
	public static void pause() {
		if (tone != null) {
			tone.stopTone();
		}
	}

	public static void destroy() {
		if (tone != null) {
			tone.release();
			tone = null;
		}
		playing = false;
	}
}
