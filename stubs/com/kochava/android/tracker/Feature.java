// Stand-in for the Kochava tracker's Feature: starting the tracker only logs here; nothing is sent.
package com.kochava.android.tracker;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

public class Feature
{
	private static final String TAG = "KochavaTracker";

	public Feature(Context context, HashMap settings)
	{
		Log.i(TAG, "tracker started with " + settings);
	}

	public Feature(Context context, String appId)
	{
		Log.i(TAG, "tracker started for " + appId);
	}
}
