package com.g.core;

/**
 * Timeouts of the SDK's HTTP client, in milliseconds. They are read when the client is first
 * built.
 */
public final class NetworkConfig {

	public static int connectTimeout = 10000;

	public static int socketTimeout = 10000;

	private NetworkConfig() {
	}
}
