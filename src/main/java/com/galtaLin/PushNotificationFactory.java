package com.galtaLin;

import android.app.Notification;

import java.util.Map;

final class PushNotificationFactory extends com.urbanairship.push.BasicPushNotificationBuilder
{
    final SCPApplication application;

    PushNotificationFactory(SCPApplication scpapplication)
    {
        super();
        this.application = scpapplication;
    }

    @Override
    public final Notification buildNotification(String s, Map map)
    {
        Notification notification = super.buildNotification(s, map);
        notification.icon = R.drawable.app_icon_notification;
        notification.contentView.setImageViewResource(android.R.id.icon, R.drawable.app_icon_notification);
        return notification;
    }
}
