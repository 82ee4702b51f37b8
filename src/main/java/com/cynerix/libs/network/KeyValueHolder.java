package com.cynerix.libs.network;

import com.d.a.o;
import com.f.util.b_2;

/**
 * A plain key and value pair; both fields stay public and can be changed after construction.
 */
public final class KeyValueHolder {
    public static o sharedRequest = null;
	

	public KeyValueHolder(String key, String value) {
		b_2.b(this, "called");
		this.key = key;
		this.value = value;

	}

	public String key;
	public String value;


}
