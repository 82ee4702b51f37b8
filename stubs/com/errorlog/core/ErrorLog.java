// Stand-in for an error-logging SDK's ErrorLog (no public artifact): exceptions are written to android.util.Log.
package com.errorlog.core;

import android.util.Log;

public class ErrorLog
{
	private ErrorLog()
	{
	}

	public static void logException(String source, String message, Exception exception)
	{
		Log.e(source, message, exception);
	}
}
