package com.galtaLin;

import android.app.Notification;

import java.util.Map;

final class PushNotificationFactory extends com.urbanairship.push.BasicPushNotificationBuilder
{
    final SCPApplication application;

    PushNotificationFactory(SCPApplication app)
    {
        super();
        this.application = app;
    }

    @Override
    public final Notification buildNotification(String alert, Map extras)
    {
        Notification notification = super.buildNotification(alert, extras);
        notification.icon = R.drawable.app_icon_notification;
        notification.contentView.setImageViewResource(android.R.id.icon, R.drawable.app_icon_notification);
        return notification;
    }
}
