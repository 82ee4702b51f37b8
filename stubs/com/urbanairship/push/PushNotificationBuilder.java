// Stand-in for the Urban Airship SDK's PushNotificationBuilder: turns a push's alert and extras into the
// Notification that PushManager posts.
package com.urbanairship.push;

import android.app.Notification;

import java.util.Map;

public interface PushNotificationBuilder
{
	Notification buildNotification(String alert, Map<String, String> extras);
}
