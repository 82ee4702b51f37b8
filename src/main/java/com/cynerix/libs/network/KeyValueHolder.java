package com.cynerix.libs.network;

import com.f.util.SpLogger;
import com.pubnub.api.Pubnub;

/**
 * Holds two strings from the constructor as publishKey and subscribeKey, beside a shared static
 * client that starts as null.
 */
public final class KeyValueHolder {
    public static Pubnub client = null;
	

	public KeyValueHolder(String key, String value) {
		SpLogger.logDebug(this, "called");
		this.publishKey = key;
		this.subscribeKey = value;

	}

	public String publishKey;
	public String subscribeKey;


}
