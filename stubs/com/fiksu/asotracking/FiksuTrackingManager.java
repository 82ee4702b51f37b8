// Stand-in for the Fiksu tracking SDK's FiksuTrackingManager: events are only logged; nothing is sent.
package com.fiksu.asotracking;

import android.content.Context;
import android.util.Log;

public class FiksuTrackingManager
{
	private FiksuTrackingManager()
	{
	}

	public static void uploadRegistrationEvent(Context context, String username)
	{
		Log.i("FiksuTracking", "registration event: " + username);
	}
}
