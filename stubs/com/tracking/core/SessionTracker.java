// Stand-in for an analytics SDK's SessionTracker (no public artifact): ending the session only logs.
package com.tracking.core;

import android.util.Log;

public class SessionTracker
{
	private SessionTracker()
	{
	}

	public static void end()
	{
		Log.i("SessionTracker", "session ended");
	}
}
