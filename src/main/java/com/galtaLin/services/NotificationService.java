package com.galtaLin.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.f.util.SpLogger;

/**
 * Started by the main screen on every resume with the "type" extra
 * (EventConstants.SERVICE_START). It logs the type and stops.
 */
public class NotificationService extends Service
{
	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		SpLogger.logDebug(this, "type: " + intent.getStringExtra("type"));
		stopSelf(startId);
		return START_NOT_STICKY;
	}
}
