/*
 * Push service that turns each incoming message into a MessageTask on its own thread, and builds
 * custom-layout notifications that either open a store page or reopen this app. onMessage parses
 * the message, records a click for it and starts the thread. showNotification is static and needs
 * only a Context.
 */
package com.prirelio.lib;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.widget.RemoteViews;

import com.umeng.message.UTrack;
import com.umeng.message.UmengBaseIntentService;
import com.umeng.message.entity.UMessage;

import java.util.Calendar;

import org.json.JSONObject;

public class Pdsauhs extends UmengBaseIntentService {

	static final String TAG = Pdsauhs.class.getName();

	@Override
	protected final void onMessage(Context context, Intent intent) {
		super.onMessage(context, intent);
		try {
			// The "body" extra carries the message as JSON text. If it is missing or malformed, an
			// exception lands in the catch, is logged and no task starts.
			String message = intent.getStringExtra("body");
			UMessage msg = new UMessage(new JSONObject(message));
			UTrack.getInstance(context).trackMsgClick(msg);
			// The work runs on its own thread, so onMessage returns without waiting for it.
			new Thread(new MessageTask(this, context, msg)).start();
		} catch (Exception e) {
			Log.w(TAG, "push message dropped", e);
		}

	}

	/**
	 * Builds the notification from a RemoteViews layout and fills its image, title and content
	 * views from the arguments. Every call uses id 8888, so each new notification replaces the
	 * previous one.
	 */
	public static void showNotification(Context context, Bitmap bitmap,
			String title, String content, String pkgName, String type) {
		Notification notification = new Notification();
		notification.icon = Drawables.appIcon;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
		Calendar ca = Calendar.getInstance();
		// HOUR_OF_DAY runs 0 to 23, so the sound plays from 10:00 to 22:59. For example, at 9:30
		// the hour is 9 and the alert is silent.
		int hour = ca.get(Calendar.HOUR_OF_DAY);
		// only play the sound during daytime hours
		if (hour > 9 && hour <= 22)
			notification.defaults = Notification.DEFAULT_SOUND;
		RemoteViews views = new RemoteViews(context.getPackageName(), Layouts.notification);
		views.setImageViewBitmap(Ids.imageId, bitmap);
		views.setTextViewText(Ids.titleId, title);
		views.setTextViewText(Ids.contentId, content);
		notification.contentView = views;
		notification.when = System.currentTimeMillis();
		// notifi_newapp opens the store details page for pkgName, and notifi_openapp opens this
		// package's MainActivity by class name. Any other type leaves contentIntent unset.
		if (type.equals("notifi_newapp")) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setData(Uri.parse("market://details?id=" + pkgName));
			PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
					intent, 0);
			notification.contentIntent = contentIntent;
		} else if (type.equals("notifi_openapp")) {
			Intent intent = new Intent();
			intent.setClassName(context.getPackageName(), context.getPackageName() + ".MainActivity");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
					intent, 0);
			notification.contentIntent = contentIntent;
		}
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(8888, notification);
	}

}
