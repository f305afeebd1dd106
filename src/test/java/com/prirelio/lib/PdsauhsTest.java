/*
 * Drives the push service Pdsauhs with intents whose body extra holds JSON and watches
 * notification id 8888. The work runs away from the test thread, so push polls the shadow
 * NotificationManager until the stored notification changes, at most 100 checks 50 ms apart, about
 * five seconds.
 */
package com.prirelio.lib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PdsauhsTest {

	Context app = RuntimeEnvironment.getApplication();
	NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	Pdsauhs service = Robolectric.buildService(Pdsauhs.class).create().get();
	int startId;

	// messages are handled in turn, so the one awaited comes after those sent before it
	Notification push(String body, Notification before) throws Exception {
		service.onStartCommand(new Intent(app, Pdsauhs.class).putExtra("body", body), 0, ++startId);
		// Compares by reference, so only a newly posted notification ends the wait; on timeout the
		// old one is returned and the checks that follow fail.
		for (int i = 0; i < 100 && shadowOf(notifications).getNotification(8888) == before; i++) {
			Thread.sleep(50);
		}
		return shadowOf(notifications).getNotification(8888);
	}

	static String message(String type) throws Exception {
		// A file URI to the app icon, so MessageTask's URL.openStream reads a local file rather
		// than the network.
		String image = new File("src/main/res/drawable/icon.png").toURI().toString();
		return "{\"title\":\"New\",\"text\":\"Try it\",\"img\":\"" + image
				+ "\",\"extra\":{\"pkgName\":\"com.example.app\",\"type\":\"" + type + "\"}}";
	}

	@Test
	public void messagesBecomeOneNotification() throws Exception {
		// An intent without a body and one with broken JSON come first; the next push must still
		// yield exactly one notification, so neither may leave one of its own.
		service.onStartCommand(new Intent(app, Pdsauhs.class), 0, ++startId);
		service.onStartCommand(new Intent(app, Pdsauhs.class).putExtra("body", "{not json"), 0, ++startId);
		Notification first = push(message("notifi_newapp"), null);
		assertEquals(1, shadowOf(notifications).getAllNotifications().size());
		View view = first.contentView.apply(app, null);
		assertEquals("New", ((TextView) view.findViewById(Ids.titleId)).getText().toString());
		assertEquals("Try it", ((TextView) view.findViewById(Ids.contentId)).getText().toString());
		assertNotNull(((ImageView) view.findViewById(Ids.imageId)).getDrawable());
		assertEquals("market://details?id=com.example.app",
				shadowOf(first.contentIntent).getSavedIntent().getDataString());

		// notifi_openapp opens MainActivity instead, and reusing id 8888 keeps the count at one.
		Notification second = push(message("notifi_openapp"), first);
		assertEquals(1, shadowOf(notifications).getAllNotifications().size());
		assertEquals("com.normedor.sound.manager.MainActivity",
				shadowOf(second.contentIntent).getSavedIntent().getComponent().getClassName());
	}
}
