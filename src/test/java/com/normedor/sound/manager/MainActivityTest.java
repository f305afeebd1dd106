/*
 * Robolectric tests that start MainActivity through its launcher intent and check the effects in
 * the shadowed AudioManager, NotificationManager, dialogs and toasts. The progress run and dialog
 * callbacks are queued main-looper messages, so helpers advance the paused looper after each click
 * or button press. The ad stubs make ads visible: a banner's text and an interstitial's toast are
 * each an ad unit id.
 */
package com.normedor.sound.manager;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * The stream types set in start and checked after each run; every one must reach its maximum
	 * after a maximize and 0 after a mute.
	 */
	static final int[] STREAMS = { 0, 1, 2, 3, 4, 5, 8 };

	Context app = RuntimeEnvironment.getApplication();
	AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
	NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

	// starts the app as the launcher does, with music at 5, ring at 3, alarm at 2 and the rest at 0
	ActivityController<MainActivity> start() {
		for (int stream : STREAMS) {
			audio.setStreamVolume(stream, stream == 3 ? 5 : stream == 2 ? 3 : stream == 4 ? 2 : 0, 0);
		}
		// setup runs create through resume, so the start notice and the banner are already in
		// place when a test gets the controller.
		return Robolectric.buildActivity(MainActivity.class,
				app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
	}

	static void click(MainActivity activity, int id) {
		activity.findViewById(id).performClick();
		// Five seconds of fake time covers a whole run of 20 steps at 50 ms, so the chosen action
		// has finished when click returns.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
	}

	static String text(MainActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static AlertDialog press(int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		shadowOf(getMainLooper()).idle();
		return dialog;
	}

	static CharSequence message() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage();
	}

	@Test
	public void maximizeShowsProgressThenNotifiesWhilePaused() {
		ActivityController<MainActivity> controller = start();
		MainActivity activity = controller.get();
		// The start levels read as 14%, the value that restore must bring back later.
		assertEquals("14%", text(activity, R.id.textPercent));
		activity.findViewById(R.id.buttonMaximize).performClick();
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		// One DELAY of fake time lets only part of the run happen, so progress is caught strictly
		// between 0 and 100.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(MainHandler.DELAY));
		assertTrue(progress.isShowing() && progress.getProgress() > 0 && progress.getProgress() < 100);
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertFalse(progress.isShowing());
		for (int stream : STREAMS) {
			assertEquals(audio.getStreamMaxVolume(stream), audio.getStreamVolume(stream));
		}
		assertEquals("100%", text(activity, R.id.textPercent));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.panelVolume).getVisibility());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.panelSilent).getVisibility());

		// After a maximize pendingNotify is 1, and pause is expected to post an ongoing
		// notification with id 333 that reopens MainActivity; resume must remove it.
		controller.pause();
		Notification notification = shadowOf(notifications).getNotification(333);
		assertEquals("Sound Manager", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals(activity.getString(R.string.notification_ticker_text), notification.tickerText);
		assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
		assertEquals(MainActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
		controller.resume();
		assertNull(shadowOf(notifications).getNotification(333));
	}

	@Test
	public void muteThenRestoreBringsBackTheLevels() {
		ActivityController<MainActivity> controller = start();
		MainActivity activity = controller.get();
		// a cancelled run changes nothing
		activity.findViewById(R.id.buttonMaximize).performClick();
		// Cancelling before the looper runs any step lets ProgressCancelListener clear the queued
		// messages, so even after 5 s music stays at 5.
		activity.progressDialog.cancel();
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(5, audio.getStreamVolume(3));

		click(activity, R.id.buttonMute);
		for (int stream : STREAMS) {
			assertEquals(0, audio.getStreamVolume(stream));
		}
		assertEquals("0%", text(activity, R.id.textPercent));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.panelSilent).getVisibility());

		// Restore puts back each start level after the mute, so the saved levels survived it.
		click(activity, R.id.buttonRestore);
		assertEquals(5, audio.getStreamVolume(3));
		assertEquals(3, audio.getStreamVolume(2));
		assertEquals(2, audio.getStreamVolume(4));
		assertEquals("14%", text(activity, R.id.textPercent));
		controller.pause();
		assertNull(shadowOf(notifications).getNotification(333));
	}

	@Test
	public void startNoticeOffersNoUntilAccepted() {
		// On a first start the notice has a No button; pressing it finishes the activity and
		// stores nothing.
		MainActivity first = start().get();
		assertEquals(first.getString(R.string.dialog_text_start), message());
		press(BUTTON_NEGATIVE);
		assertTrue(first.isFinishing());

		// Yes stores acceptance in shared preferences, which last across starts within one test.
		MainActivity second = start().get();
		assertFalse(press(BUTTON_POSITIVE).isShowing());
		assertFalse(second.isFinishing());

		// After acceptance the notice still appears, but its No button is gone.
		start();
		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(notice.isShowing());
		assertEquals(View.GONE, notice.getButton(BUTTON_NEGATIVE).getVisibility());
	}

	@Test
	public void backKeyWarnsBeforeExitAndShowsTheKeptInterstitial() {
		MainActivity activity = start().get();
		activity.onBackPressed();
		assertEquals(activity.getString(R.string.dialog_text_exit), message());
		assertFalse(press(BUTTON_NEGATIVE).isShowing());
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		press(BUTTON_POSITIVE);
		// The interstitial stub's show makes a toast of its unit id, so this id tells which
		// interstitial appeared; btnMain shows one with another id.
		assertEquals("AD_UNIT_ID_PLACEHOLDER_1", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void menuKeyShowsAbout() {
		MainActivity activity = start().get();
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertEquals(activity.getString(R.string.dialog_text_about), message());
		assertFalse(press(BUTTON_POSITIVE).isShowing());
	}

	@Test
	public void bannerShowsAndMoreShowsInterstitial() {
		MainActivity activity = start().get();
		ViewGroup ads = (ViewGroup) activity.findViewById(R.id.adLayout);
		// The stub banner shows its unit id as text and calls onAdLoaded inside loadAd, so
		// adLayout is already visible; the text has the ca-app-pub- form that
		// ControlManager.adUnitPrefix builds.
		assertEquals(View.VISIBLE, ads.getVisibility());
		assertEquals("ca-app-pub-PRIMARY_ID_PLACEHOLDER/AD_UNIT_ID_PLACEHOLDER_3",
				((TextView) ads.getChildAt(0)).getText().toString());
		click(activity, R.id.btnMain);
		assertEquals("AD_UNIT_ID_PLACEHOLDER_2", ShadowToast.getTextOfLatestToast());
	}
}
