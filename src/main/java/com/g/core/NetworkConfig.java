package com.g.core;

/**
 * Timeouts of the SDK's HTTP client, in milliseconds. They are read when the client is first
 * built.
 */
public final class NetworkConfig {

	public static int connectTimeout = 10000;

	public static int socketTimeout = 10000;

	/**
	 * Where events are posted, and where configs and install metadata are asked for.
	 */
	public static String eventsUrl = "https://e.yoz.io/";

	public static String apiUrl = "https://api.yoz.io/";

	private NetworkConfig() {
	}
}
