// Stand-in for the logging SDK's SpLogger (no public artifact): writes to android.util.Log, tagged with the
// caller's simple class name (or the string passed as source); nothing is sent to a remote logger.
package com.f.util;

import android.content.Context;
import android.util.Log;

public final class SpLogger
{
	private static final int LEVEL_DEBUG = 0;
	private static final int LEVEL_INFO = 1;
	private static final int LEVEL_ERROR = 3;

	/** Messages below this level are dropped: 0 logs everything, 3 only errors. */
	private static int logLevel = LEVEL_DEBUG;

	private SpLogger()
	{
	}

	public static void setLogLevel(int level)
	{
		logLevel = level;
	}

	public static void init(Context context, String appName, String apiKey, String userId)
	{
		logInfo(SpLogger.class, "logging for " + appName + " (user " + userId + ") stays on this device");
	}

	public static void logDebug(Object source, String message)
	{
		if (logLevel <= LEVEL_DEBUG) {
			Log.d(tag(source), String.valueOf(message));
		}
	}

	public static void logInfo(Object source, String message)
	{
		if (logLevel <= LEVEL_INFO) {
			Log.i(tag(source), String.valueOf(message));
		}
	}

	public static void logError(Object source, String message)
	{
		if (logLevel <= LEVEL_ERROR) {
			Log.e(tag(source), String.valueOf(message));
		}
	}

	public static void logError(Object source, Throwable error)
	{
		if (logLevel <= LEVEL_ERROR) {
			Log.e(tag(source), String.valueOf(error), error);
		}
	}

	/** An error with no source: tagged with the error's own class. */
	public static void logError(Object error)
	{
		if (error instanceof Throwable) {
			logError(error, (Throwable) error);
		} else {
			logError(error, String.valueOf(error));
		}
	}

	public static void logErrorMessage(Object source, String message)
	{
		logError(source, message);
	}

	public static void logException(Object source, Throwable error)
	{
		logError(source, error);
	}

	/** Logs the lifecycle method that calls it. */
	public static void recordLifeCycle()
	{
		StackTraceElement caller = new Throwable().getStackTrace()[1];
		String className = caller.getClassName();
		logDebug(className.substring(className.lastIndexOf('.') + 1), "lifecycle: " + caller.getMethodName());
	}

	private static String tag(Object source)
	{
		if (source == null) {
			return "null";
		}
		if (source instanceof String) {
			return (String) source;
		}
		Class<?> type = source instanceof Class ? (Class<?>) source : source.getClass();
		String name = type.getSimpleName();
		return name.isEmpty() ? type.getName() : name;
	}
}
