package com.galtaLin.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.f.util.SpLogger;
import com.galtaLin.NewMainActivity;
import com.urbanairship.push.PushManager;

/**
 * The push intent receiver SCPApplication hands to PushManager. A received push with an alert
 * brings the app's main screen up (the task as it was, or a new one).
 */
public class UrbanAirshipReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		String alert = intent.getStringExtra(PushManager.EXTRA_ALERT);
		SpLogger.logDebug(this, intent.getAction() + " alert: " + alert);
		if (PushManager.ACTION_PUSH_RECEIVED.equals(intent.getAction()) && alert != null)
		{
			Intent main = new Intent(context, NewMainActivity.class);
			main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(main);
		}
	}
}
