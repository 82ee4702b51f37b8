// Stand-in for the Urban Airship SDK's Logger: writes to android.util.Log.
package com.urbanairship;

import android.util.Log;

public class Logger
{
	private Logger()
	{
	}

	public static void error(String message)
	{
		Log.e("UALib", message);
	}
}
