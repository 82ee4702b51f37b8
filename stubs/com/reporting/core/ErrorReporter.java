// Stand-in for an error-reporting SDK's ErrorReporter (no public artifact): reports are written to
// android.util.Log.
package com.reporting.core;

import android.util.Log;

public class ErrorReporter
{
	private ErrorReporter()
	{
	}

	public static void report(String source, String where, Exception exception)
	{
		Log.e(source, where, exception);
	}
}
