// Stand-in for the Urban Airship SDK's BasicPushNotificationBuilder: a plain notification with the app's icon and
// label as title and the alert as text; its contentView is the platform's standard layout (it holds
// android.R.id.icon).
package com.urbanairship.push;

import android.app.Notification;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.urbanairship.UAirship;

import java.util.Map;

public class BasicPushNotificationBuilder implements PushNotificationBuilder
{
	@Override
	public Notification buildNotification(String alert, Map<String, String> extras)
	{
		Context context = UAirship.shared().getApplicationContext();
		ApplicationInfo info = context.getApplicationInfo();
		Notification.Builder builder = new Notification.Builder(context)
				.setSmallIcon(info.icon)
				.setContentTitle(context.getPackageManager().getApplicationLabel(info))
				.setContentText(alert)
				.setTicker(alert)
				.setWhen(System.currentTimeMillis())
				.setAutoCancel(true);
		Notification notification = builder.build();
		notification.contentView = builder.createContentView();
		return notification;
	}
}
