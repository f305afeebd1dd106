/*
 * Blocking I/O happens on whatever thread calls run, so it belongs off the main thread; the
 * message's title, text and two extra values go straight to the static Pdsauhs.showNotification.
 */
package com.prirelio.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.umeng.message.entity.UMessage;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads a push message's image, then shows the message as a notification.
 */
public class MessageTask implements Runnable {

	private final Context context;
	private final UMessage msg;

	public MessageTask(Pdsauhs service, Context context, UMessage msg) {
		this.context = context;
		this.msg = msg;
	}

	@Override
	public void run() {
		Bitmap bitmap = null;
		// A bad URL or failed read leaves bitmap null, and decodeStream also returns null for data
		// it cannot decode.
		try (InputStream in = new URL(msg.img).openStream()) {
			bitmap = BitmapFactory.decodeStream(in);
		} catch (Exception e) {
			// no image: the notification shows without one
		}
		Pdsauhs.showNotification(context, bitmap, msg.title, msg.text,
				msg.extra.get("pkgName"), msg.extra.get("type"));
	}
}
