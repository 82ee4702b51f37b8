package com.g.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.f.util.SpLogger;

import java.io.File;
import java.util.UUID;

/**
 * The attribution SDK's shared state: the context, the app key and the device id its requests
 * carry, and its log.
 */
public final class Core {

	private static Core instance = new Core();

	public Context context;

	public String appKey;

	private String uniqueId;

	private Core() {
	}

	public static Core getInstance() {
		return instance;
	}

	/**
	 * Sets the context and app key and makes the folder that holds the event queue and the
	 * configs.
	 */
	public void init(Context context, String appKey) {
		this.context = context;
		this.appKey = appKey;
		new File(context.getFilesDir(), "Yozio").mkdirs();
	}

	/**
	 * A random id made on first use and kept in the SDK's preferences, so it stays the same for
	 * the install.
	 */
	public synchronized String getUniqueId() {
		if (uniqueId == null) {
			SharedPreferences prefs = context.getSharedPreferences("come.yozio.android.PREFERENCES", 0);
			uniqueId = prefs.getString("deviceId", null);
			if (uniqueId == null) {
				uniqueId = UUID.randomUUID().toString();
				prefs.edit().putString("deviceId", uniqueId).commit();
			}
		}
		return uniqueId;
	}

	public static void log(LogLevel level, String message) {
		if (level == LogLevel.ERROR) {
			SpLogger.logError(instance, message);
		} else {
			SpLogger.logInfo(instance, message);
		}
	}
}
