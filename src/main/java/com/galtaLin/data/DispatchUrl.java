/*
 * Keeps the dispatch host and the url built from it together. Both start from AppConfig.nodeHost,
 * and setHost replaces them as a pair, so the two never disagree.
 */
package com.galtaLin.data;

import com.f.util.SpLogger;
import com.galtaLin.util.AppConfig;

/**
 *
 *  Holds the dispatch host and the url built from it
 *
 */
public class DispatchUrl {

	private static String host;
	private static String url = buildDispatchUrl(host = AppConfig.nodeHost);

	public static String getHost() {
		return host;
	}

	public static void setHost(String host) {
		DispatchUrl.host = host;
		DispatchUrl.url = buildDispatchUrl(host);
		SpLogger.logDebug(DispatchUrl.class, "setDispatchUrl " + DispatchUrl.host + "|" + url);
	}

	public static boolean isHost(String host) {
		// Calls equals on the stored host, so this throws if setHost was given null.
		return DispatchUrl.host.equals(host);
	}

	private static String buildDispatchUrl(String ip) {
		SpLogger.logDebug(DispatchUrl.class, "swapDispatchUrl " + ip + "|" + String.format("http://%s:8080/", ip));
		final String result;
		if (AppConfig.useAltDispatchUrl) {
			int sdkVersion = AppConfig.sdkVersion;
			result = String.format("http://%s:8080/", ip);
		} else {
			int sdkVersion = AppConfig.sdkVersion;
			result = String.format("http://%s:8080/", ip);
		}
		return result;
	}
}
