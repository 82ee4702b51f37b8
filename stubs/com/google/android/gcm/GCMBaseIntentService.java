// Stand-in for the GCM client library's GCMBaseIntentService: an IntentService that hands GCM registration and
// message intents to its callbacks; nothing registers with a GCM server here, so only intents sent to it arrive.
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Arrays;

public abstract class GCMBaseIntentService extends IntentService
{
	private static final String TAG = "GCMBaseIntentService";
	private static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
	private static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
	private static final String ERROR_SERVICE_NOT_AVAILABLE = "SERVICE_NOT_AVAILABLE";

	private final String[] senderIds;

	protected GCMBaseIntentService(String... senderIds)
	{
		super("GCMIntentService-" + Arrays.toString(senderIds));
		this.senderIds = senderIds;
	}

	protected abstract void onMessage(Context context, Intent intent);

	protected abstract void onError(Context context, String errorId);

	protected abstract void onRegistered(Context context, String registrationId);

	protected abstract void onUnregistered(Context context, String registrationId);

	protected boolean onRecoverableError(Context context, String errorId)
	{
		return true;
	}

	@Override
	protected final void onHandleIntent(Intent intent)
	{
		Context context = getApplicationContext();
		String action = intent.getAction();
		if (ACTION_REGISTRATION.equals(action)) {
			String registrationId = intent.getStringExtra("registration_id");
			String error = intent.getStringExtra("error");
			String unregistered = intent.getStringExtra("unregistered");
			if (error != null) {
				if (ERROR_SERVICE_NOT_AVAILABLE.equals(error)) {
					onRecoverableError(context, error);
				} else {
					onError(context, error);
				}
			} else if (unregistered != null) {
				onUnregistered(context, unregistered);
			} else if (registrationId != null) {
				onRegistered(context, registrationId);
			}
		} else if (ACTION_RECEIVE.equals(action)) {
			onMessage(context, intent);
		} else {
			Log.d(TAG, "ignored intent " + intent + " for senders " + Arrays.toString(senderIds));
		}
	}
}
