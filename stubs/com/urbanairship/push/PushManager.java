// Stand-in for the Urban Airship SDK's PushManager: keeps the push switch, the app's intent receiver and
// notification builder. No push service reaches this machine; stand-in only: deliverPush hands a push to the app
// as the SDK would (posts the built notification and broadcasts ACTION_PUSH_RECEIVED to the intent receiver).
package com.urbanairship.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.urbanairship.UAirship;

import java.util.Map;

public class PushManager
{
	public static final String ACTION_PUSH_RECEIVED = "com.urbanairship.push.PUSH_RECEIVED";
	public static final String EXTRA_ALERT = "com.urbanairship.push.ALERT";
	public static final String EXTRA_NOTIFICATION_ID = "com.urbanairship.push.NOTIFICATION_ID";

	private static final PushManager sharedManager = new PushManager();

	private boolean pushEnabled = false;
	private Class<?> intentReceiver;
	private PushNotificationBuilder notificationBuilder = new BasicPushNotificationBuilder();
	private int nextNotificationId = 1000;

	private PushManager()
	{
	}

	public static PushManager shared()
	{
		return sharedManager;
	}

	public static void enablePush()
	{
		sharedManager.pushEnabled = true;
	}

	public void setIntentReceiver(Class<?> receiver)
	{
		intentReceiver = receiver;
	}

	public void setNotificationBuilder(PushNotificationBuilder builder)
	{
		notificationBuilder = builder;
	}

	/** Stand-in only: a push arrives. Ignored while push is not enabled. */
	public void deliverPush(String alert, Map<String, String> extras)
	{
		if (!pushEnabled) {
			Log.i("UALib", "push not enabled, dropped: " + alert);
			return;
		}
		Context context = UAirship.shared().getApplicationContext();
		int id = nextNotificationId++;
		if (notificationBuilder != null) {
			Notification notification = notificationBuilder.buildNotification(alert, extras);
			if (notification != null) {
				((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, notification);
			}
		}
		if (intentReceiver != null) {
			Intent intent = new Intent(ACTION_PUSH_RECEIVED);
			intent.setClass(context, intentReceiver);
			intent.putExtra(EXTRA_ALERT, alert);
			intent.putExtra(EXTRA_NOTIFICATION_ID, id);
			for (Map.Entry<String, String> extra : extras.entrySet()) {
				intent.putExtra(extra.getKey(), extra.getValue());
			}
			context.sendBroadcast(intent);
		}
	}
}
