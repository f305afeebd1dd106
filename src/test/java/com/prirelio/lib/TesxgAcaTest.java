/*
 * Tests the control panel TesxgAca through ControlManager's effects: the shadow ToneGenerator's
 * played tones, the next started activity and the latest AlertDialog. Each click idles the main
 * looper so the posted code runs before the checks.
 */
package com.prirelio.lib;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToneGenerator;

@RunWith(RobolectricTestRunner.class)
public class TesxgAcaTest {

	ActivityController<TesxgAca> controller = Robolectric.buildActivity(TesxgAca.class).setup();
	TesxgAca panel = controller.get();

	void click(int id) {
		panel.findViewById(id).performClick();
		shadowOf(getMainLooper()).idle();
	}

	@Test
	public void startAndStopTheToneAcrossPauses() {
		click(Ids.btnStart);
		assertTrue(ControlManager.playing);
		assertEquals(1, ShadowToneGenerator.getPlayedTones().size());
		// With playing still true, resume calls play again, so a second tone is recorded.
		controller.pause().resume();
		assertEquals(2, ShadowToneGenerator.getPlayedTones().size());
		click(Ids.btnStop);
		assertFalse(ControlManager.playing);
		// After stop, playing is false, so resume plays nothing and the count stays at 2.
		controller.pause().resume();
		assertEquals(2, ShadowToneGenerator.getPlayedTones().size());
	}

	@Test
	public void volumeOpensSoundSettingsAndAboutShowsNameAndVersion() {
		// Refresh starts no activity and opens no dialog, so the later checks see only what volume
		// and about do.
		click(Ids.btnRefresh);
		assertNull(shadowOf(panel).getNextStartedActivity());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		click(Ids.btnVolume);
		assertEquals(Settings.ACTION_SOUND_SETTINGS, shadowOf(panel).getNextStartedActivity().getAction());
		click(Ids.btnAbout);
		ShadowAlertDialog about = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("Sound Manager", about.getTitle().toString());
		// showAbout uses the app label as title and versionName as message.
		assertEquals("1.0", about.getMessage().toString());
		assertFalse(panel.isFinishing());
	}

	@Test
	public void exitAndBackFinish() {
		click(Ids.btnExit);
		assertTrue(panel.isFinishing());
		TesxgAca other = Robolectric.buildActivity(TesxgAca.class).setup().get();
		other.onBackPressed();
		shadowOf(getMainLooper()).idle();
		assertTrue(other.isFinishing());
	}
}
