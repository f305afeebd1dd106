/*
 * Holds the methods that raise every audio stream to its maximum, mute them all or put back the
 * levels saved beforehand, and shows the average level of all streams as a percentage. Button
 * clicks go through onClick, which swaps the visible panel and calls setProgressState to post a
 * message to the MainHandler and open the progress dialog. The seven int fields hold the snapshot
 * that maximizeVolumes and muteVolumes take and restoreVolumes writes back. onCreate sets up the
 * dialogs, a banner ad, an interstitial and push registration, then opens the start notice.
 * onPause posts an ongoing notification when pendingNotify is set, and onResume cancels it and
 * refreshes the percentage.
 */
package com.normedor.sound.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirelio.lib.AdHelper;
import com.prirelio.lib.ControlManager;
import com.prirelio.lib.Config;
import com.prirelio.lib.Pdsauhs;
import com.prirelio.lib.Util;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

public class MainActivity extends Activity {

	AudioManager audioManager;
	LinearLayout volumePanel;
	LinearLayout silentPanel;
	/**
	 * Snapshot of the seven stream levels, taken by maximizeVolumes and muteVolumes and written
	 * back by restoreVolumes. Each snapshot replaces the last one, and before either method runs
	 * all seven are 0.
	 */
	int alarmVolume, dtmfVolume, musicVolume, notificationVolume, ringVolume, systemVolume, callVolume;
	NotificationManager notificationManager;
	/**
	 * When this is nonzero, onPause posts the ongoing notification.
	 */
	int pendingNotify;
	/**
	 * The same id is used to post the notification in onPause and to cancel it in onResume, so the
	 * cancel removes that notification.
	 */
	final int notificationId = 333;
	private AdView adView;
	private String interstitialAdUnitId = "AD_UNIT_ID_PLACEHOLDER_1";
	private String adUnitId = "AD_UNIT_ID_PLACEHOLDER_2";
	private ControlManager controlManager;
	public static TextView volumeText;
	public static TextView statusText;
	InterstitialAd interstitial;
	ProgressDialog progressDialog;
	/**
	 * Set in onPause and cleared in onResume, but only once the cancel call returns without
	 * throwing.
	 */
	boolean inBackground = false;
	int progressValue = 0;

	// per-app configuration of the shared library
	static {
		// This block runs once when the class loads, before onCreate. The Config fields are
		// static, so TesxgAca's block also writes them, and whichever class loads later sets the
		// values.
		Config.packageSuffix = ".libsmart";
		Config.primaryId = "PRIMARY_ID_PLACEHOLDER";
		Config.secondaryId = "SECONDARY_ID_PLACEHOLDER";
		Config.token = "Sample Apps Publisher";
		Config.debug = false;
	}

	/**
	 * setProgressState posts messages 0, 1 and 2 to this handler, which is bound to this activity.
	 */
	Handler handler = new MainHandler(this);

	/**
	 * Removes any pending message 0, 1 or 2 first so that only one run is queued, then resets the
	 * bar to 0 and posts the message for the chosen state. State 1 posts 0, state 2 posts 2 and
	 * state 3 posts 1, and states 1 and 2 share the maximize title. Any other state only clears
	 * the queue and shows nothing.
	 */
	void setProgressState(int state) {
		handler.removeMessages(0);
		handler.removeMessages(1);
		handler.removeMessages(2);
		switch (state) {
		case 1:
			progressValue = 0;
			progressDialog.setProgress(progressValue);
			progressDialog.setMessage(getResources().getString(R.string.progress_title_maximize));
			handler.sendMessage(handler.obtainMessage(0));
			progressDialog.show();
			break;
		case 2:
			progressValue = 0;
			progressDialog.setProgress(progressValue);
			progressDialog.setMessage(getResources().getString(R.string.progress_title_maximize));
			handler.sendMessage(handler.obtainMessage(2));
			progressDialog.show();			
			break;
		case 3:
			progressValue = 0;
			progressDialog.setProgress(progressValue);
			progressDialog.setMessage(getResources().getString(R.string.progress_title_mute));
			handler.sendMessage(handler.obtainMessage(1));
			progressDialog.show();			
			break;

		}
	}

	/**
	 * Exit confirmation for the back key. The negative button is added only when Util.isAllowed
	 * returns false. The buttons exist only after show(), so the tinting, done by multiplying each
	 * background with green or gray, has to come after it.
	 */
	protected final void showWarningDialog() {

		AlertDialog.Builder dialog = new AlertDialog.Builder(MainActivity.this);
		dialog.setIcon(android.R.drawable.ic_dialog_alert);
		dialog.setTitle(R.string.dialog_title);
		dialog.setMessage(R.string.dialog_text_exit);
		dialog.setCancelable(false);
		dialog.setPositiveButton(R.string.dialog_yes,
				new WarningPositiveListener(this));
		if (!Util.isAllowed(MainActivity.this)) {
			dialog.setNegativeButton(R.string.dialog_no,
					new WarningNegativeListener(this));
		}
		AlertDialog warningEndDialog = dialog.create();
		warningEndDialog.show();

		Button addBt = warningEndDialog
				.getButton(AlertDialog.BUTTON_NEGATIVE);
		addBt.getBackground().setColorFilter(Color.GREEN,
				PorterDuff.Mode.MULTIPLY);
		Button exitBt = warningEndDialog
				.getButton(AlertDialog.BUTTON_POSITIVE);
		exitBt.getBackground().setColorFilter(Color.GRAY,
				PorterDuff.Mode.MULTIPLY);
	}

	/**
	 * Saves each stream's current level into the fields, then sets each stream to its
	 * getStreamMaxVolume value. The numbers are the AudioManager stream constants: 4 alarm, 8
	 * DTMF, 3 music, 5 notification, 2 ring, 1 system and 0 voice call. Only the system stream
	 * gets FLAG_PLAY_SOUND, so a feedback sound plays for that change.
	 */
	protected final void maximizeVolumes() {
		alarmVolume = audioManager.getStreamVolume(4);
		dtmfVolume = audioManager.getStreamVolume(8);
		musicVolume = audioManager.getStreamVolume(3);
		notificationVolume = audioManager.getStreamVolume(5);
		ringVolume = audioManager.getStreamVolume(2);
		systemVolume = audioManager.getStreamVolume(1);
		callVolume = audioManager.getStreamVolume(0);
		int alarmVolumeMax = audioManager.getStreamMaxVolume(4);
		int dtmfVolumeMax = audioManager.getStreamMaxVolume(8);
		int musicVolumeMax = audioManager.getStreamMaxVolume(3);
		int notificationVolumeMax = audioManager.getStreamMaxVolume(5);
		int ringVolumeMax = audioManager.getStreamMaxVolume(2);
		int systemVolumeMax = audioManager.getStreamMaxVolume(1);
		int callVolumeMax = audioManager.getStreamMaxVolume(0);
		audioManager.setStreamVolume(4, alarmVolumeMax, 0);
		audioManager.setStreamVolume(8, dtmfVolumeMax, 0);
		audioManager.setStreamVolume(3, musicVolumeMax, 0);
		audioManager.setStreamVolume(5, notificationVolumeMax, 0);
		audioManager.setStreamVolume(2, ringVolumeMax, 0);
		audioManager.setStreamVolume(1, systemVolumeMax, AudioManager.FLAG_PLAY_SOUND);
		audioManager.setStreamVolume(0, callVolumeMax, 0);
	}

	// average level of all streams, in percent of their maximum
	protected final int getVolumePercent() {
		int alarmVolume = audioManager.getStreamVolume(4);
		int alarmVolumeMax = audioManager.getStreamMaxVolume(4);
		int dtmfVolume = audioManager.getStreamVolume(8);
		int dtmfVolumeMax = audioManager.getStreamMaxVolume(8);
		int musicVolume = audioManager.getStreamVolume(3);
		int musicVolumeMax = audioManager.getStreamMaxVolume(3);
		int notificationVolume = audioManager.getStreamVolume(5);
		int notificationVolumeMax = audioManager.getStreamMaxVolume(5);
		int ringVolume = audioManager.getStreamVolume(2);
		int ringVolumeMax = audioManager.getStreamMaxVolume(2);
		int systemVolume = audioManager.getStreamVolume(1);
		int systemVolumeMax = audioManager.getStreamMaxVolume(1);
		int callVolume = audioManager.getStreamVolume(0);
		int callVolumeMax = audioManager.getStreamMaxVolume(0);
		// Each stream counts equally, whatever its range. For example, with music at 5 of 15 and
		// the other six streams at maximum, (6 + 0.333) / 7 * 100 = 90.47, which the int cast
		// truncates to 90.
		float result = ((float) alarmVolume / (float) alarmVolumeMax 
		+ (float) dtmfVolume / (float) dtmfVolumeMax 
		+ (float) musicVolume / (float) musicVolumeMax 
		+ (float) notificationVolume / (float) notificationVolumeMax 
		+ (float) ringVolume / (float) ringVolumeMax 
		+ (float) systemVolume / (float) systemVolumeMax 
		+ (float) callVolume / (float) callVolumeMax) / 7 * 100;
		return ((int) result);
	}

	/**
	 * Writes back the snapshot from the latest maximizeVolumes or muteVolumes call. So maximize,
	 * then mute, then restore returns the streams to their maximized levels. Called before either
	 * method, it sets every stream to 0.
	 */
	public final void restoreVolumes() {
		audioManager.setStreamVolume(4, alarmVolume, 0);
		audioManager.setStreamVolume(8, dtmfVolume, 0);
		audioManager.setStreamVolume(3, musicVolume, 0);
		audioManager.setStreamVolume(5, notificationVolume, 0);
		audioManager.setStreamVolume(2, ringVolume, 0);
		audioManager.setStreamVolume(1, systemVolume, AudioManager.FLAG_PLAY_SOUND);
		audioManager.setStreamVolume(0, callVolume, 0);
	}

	/**
	 * Takes the same snapshot as maximizeVolumes, then sets every stream to 0, again with the
	 * feedback sound on the system stream only.
	 */
	public final void muteVolumes() {
		alarmVolume = audioManager.getStreamVolume(4);
		dtmfVolume = audioManager.getStreamVolume(8);
		musicVolume = audioManager.getStreamVolume(3);
		notificationVolume = audioManager.getStreamVolume(5);
		ringVolume = audioManager.getStreamVolume(2);
		systemVolume = audioManager.getStreamVolume(1);
		callVolume = audioManager.getStreamVolume(0);
		int alarmVolumeMin = 0;
		int dtmfVolumeMin = 0;
		int musicVolumeMin = 0;
		int notificationVolumeMin = 0;
		int ringVolumeMin = 0;
		int systemVolumeMin = 0;
		int callVolumeMin = 0;
		audioManager.setStreamVolume(4, alarmVolumeMin, 0);
		audioManager.setStreamVolume(8, dtmfVolumeMin, 0);
		audioManager.setStreamVolume(3, musicVolumeMin, 0);
		audioManager.setStreamVolume(5, notificationVolumeMin, 0);
		audioManager.setStreamVolume(2, ringVolumeMin, 0);
		audioManager.setStreamVolume(1, systemVolumeMin, AudioManager.FLAG_PLAY_SOUND);
		audioManager.setStreamVolume(0, callVolumeMin, 0);
	}

	/**
	 * About dialog opened by the menu key. It has only a positive button and can't be dismissed
	 * with back.
	 */
	protected final void showInfoDialog() {

		AlertDialog.Builder dialog = new AlertDialog.Builder(MainActivity.this);
		dialog.setIcon(android.R.drawable.ic_dialog_info);
		dialog.setTitle(R.string.dialog_title);
		dialog.setMessage(R.string.dialog_text_about);
		dialog.setCancelable(false);
		dialog.setPositiveButton(R.string.dialog_yes,
				new InfoPositiveListener(this));
		AlertDialog infoDialog = dialog.create();
		infoDialog.show();
	}

	/**
	 * Start notice opened at the end of onCreate. As in showWarningDialog, the negative button is
	 * added only when Util.isAllowed is false, and it is tinted green after show().
	 */
	protected final void showNoticeDialog() {

		AlertDialog.Builder dialog = new AlertDialog.Builder(MainActivity.this);
		dialog.setIcon(android.R.drawable.ic_dialog_info);
		dialog.setTitle(R.string.dialog_title);
		dialog.setMessage(R.string.dialog_text_start);
		dialog.setCancelable(false);
		dialog.setPositiveButton(R.string.dialog_yes,
				new NoticePositiveListener(this));
		if (!Util.isAllowed(MainActivity.this)) {
			dialog.setNegativeButton(R.string.dialog_no,
					new NoticeNegativeListener(this));
		}
		AlertDialog infoDialog = dialog.create();
		infoDialog.show();

		Button addBt = infoDialog
				.getButton(AlertDialog.BUTTON_NEGATIVE);
		addBt.getBackground().setColorFilter(Color.GREEN,
				PorterDuff.Mode.MULTIPLY);
	}

	/**
	 * Maximize and restore both show the volume panel and hide the silent one, and mute does the
	 * reverse. INVISIBLE keeps the hidden panel's space in the layout. btnMain creates and shows a
	 * new ad with adUnitId on each click.
	 */
	public void onClick(View view) {
		int id = view.getId();
		switch (id) {
		case R.id.buttonMaximize:
			setProgressState(1);
			volumePanel.setVisibility(View.VISIBLE);
			silentPanel.setVisibility(View.INVISIBLE);
			break;
		case R.id.buttonMute:
			setProgressState(3);
			silentPanel.setVisibility(View.VISIBLE);
			volumePanel.setVisibility(View.INVISIBLE);
			break;
		case R.id.buttonRestore:
			setProgressState(2);
			volumePanel.setVisibility(View.VISIBLE);
			silentPanel.setVisibility(View.INVISIBLE);			
			break;
		case R.id.btnMain:
			AdHelper.show(AdHelper.create(this, adUnitId, true, false));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.panel);
		// finish() only marks the activity to close, so the rest of onCreate still runs under any
		// other package name.
		if (!this.getPackageName().equals("com.normedor.sound.manager")) {
			finish();
		}
		Util.init(this);
		controlManager = new ControlManager(this);
		// If getSystemService throws, the exception is swallowed and audioManager stays null.
		try {
			audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		} catch (Exception ex) {
		}
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setIndeterminate(false);
		progressDialog.setMax(100);
		// The dialog can't be cancelled by the user, so the cancel listener runs only on an
		// explicit cancel() call.
		progressDialog.setCancelable(false);
		progressDialog.setOnCancelListener(new ProgressCancelListener(this));
		volumePanel = (LinearLayout) findViewById(R.id.panelVolume);
		silentPanel = (LinearLayout) findViewById(R.id.panelSilent);
		volumeText = (TextView) findViewById(R.id.textPercent);
		statusText = (TextView) findViewById(R.id.textStatus);
		if (notificationManager == null) {
			notificationManager = (NotificationManager) this
					.getSystemService(NOTIFICATION_SERVICE);
		}
		LinearLayout adLayout = (LinearLayout) findViewById(R.id.adLayout);
		adView = new AdView(this);
		// The banner unit id is built from ControlManager's prefix. The listener is handed
		// adLayout, the container the view was just added to.
		adView.setAdUnitId(ControlManager.adUnitPrefix + "/AD_UNIT_ID_PLACEHOLDER_3");
		adView.setAdSize(AdSize.BANNER);
		adLayout.addView(adView);
		adView.setAdListener(new AdLoadListener(this, adLayout));
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		// Enables push, routes incoming messages to Pdsauhs and reports the app start. The
		// registration id is printed only when Config.debug is set.
		PushAgent agent = PushAgent.getInstance(this);
		agent.enable();
		agent.setPushIntentServiceClass(Pdsauhs.class);
		PushAgent.getInstance(this).onAppStart();
		String registrationId = UmengRegistrar.getRegistrationId(this);
		String pushToken = "token = " + registrationId;
		if (Config.debug) {
			System.out.println(pushToken);
		}
		// The interstitial is created once here and kept in a field.
		interstitial = AdHelper.create(this, interstitialAdUnitId, false, true);
		showNoticeDialog();
	}

	@Override
	public void onBackPressed() {
		// Opens the exit confirmation instead of the default finish.
		showWarningDialog();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The menu key opens the about dialog and returns true, so the system does nothing else
		// with the key. Every other key falls through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			showInfoDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// The ad view and the control manager are released before super.onDestroy.
		adView.destroy();
		controlManager.release();
		ControlManager.destroy();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		adView.pause();
		ControlManager.pause();
		inBackground = true;
		// The ongoing flag stops the notification from being swiped away. Tapping it brings back
		// this activity, and SINGLE_TOP reuses an instance that is already on top.
		if (pendingNotify != 0) {
			String tickerText = getString(R.string.notification_ticker_text);
			String contentTitle = getString(R.string.notification_title);
			String contentText = getString(R.string.notification_ticker_text);

			Notification notification = new Notification(R.drawable.icon, contentTitle, System.currentTimeMillis());
			Intent contentIntent = new Intent(MainActivity.this, MainActivity.class);
			contentIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			PendingIntent contentPendingIntent = PendingIntent.getActivity(
					MainActivity.this, 0, contentIntent, 0);
			notification.flags |= Notification.FLAG_ONGOING_EVENT;
			notification.tickerText = tickerText;
			notification.setLatestEventInfo(MainActivity.this, contentTitle,
					contentText, contentPendingIntent);
			notificationManager.notify(notificationId, notification);
		}
		MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		adView.resume();
		controlManager.resume();
		MobclickAgent.onResume(this);
		// If cancel throws, the exception is swallowed and inBackground stays true.
		try {
			notificationManager.cancel(notificationId);
			inBackground = false;
		} catch (Exception ex) {
		}
		// The percentage is recomputed on every resume, so level changes made while the app was
		// away show up.
		volumeText.setText(String.valueOf(getVolumePercent()) + "%");
	}
}
