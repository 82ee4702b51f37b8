package com.cynerix.libs.util;

import com.f.util.SpLogger;

import java.util.HashSet;
import java.util.Set;

/**
 * The library's logger, a thin facade over SpLogger. A class passed to silence() no longer logs
 * its debug and verbose lines; errors and exceptions are always logged.
 */
public final class DebugLog {

	private static final Set<Class<?>> silenced = new HashSet<Class<?>>();

	private DebugLog() {
	}

	public static void silence(Object source) {
		synchronized (silenced) {
			silenced.add(source.getClass());
		}
	}

	private static boolean isSilenced(Object source) {
		synchronized (silenced) {
			return source != null && silenced.contains(source.getClass());
		}
	}

	public static void logVerbose(Object source, String message) {
		if (!isSilenced(source)) {
			SpLogger.logDebug(source, message);
		}
	}

	public static void logDebug(Object source, String message) {
		if (!isSilenced(source)) {
			SpLogger.logDebug(source, message);
		}
	}

	public static void logError(Object source, String message) {
		SpLogger.logError(source, message);
	}

	public static void logException(Object source, Throwable e) {
		SpLogger.logException(source, e);
	}
}
