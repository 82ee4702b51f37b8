package com.g.core.store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import d.b.a_2;
import d.b.b_2;
import d.b.c_2;

/**
 * Turns parsed JSON into plain HashMap and ArrayList trees.
 */
public final class JsonMapper {

	/**
	 * Return normal java objects from JSON values
	 */
	private static Object convertValue(Object json) throws b_2 {

		Object value = null;

		// A value identical to c_2.b becomes null. Objects and arrays are converted recursively,
		// and anything else passes through unchanged.
		if (json == c_2.b) {
			value = null;
		} else if (json instanceof c_2) {
			value = toMap((c_2) json);

		} else if (json instanceof a_2) {
			a_2 array = (a_2) json;
			List list = new ArrayList();
			for (int i = 0; i < array.a.size(); i++) {
				list.add(convertValue(array.a(i)));
			}
			value = list;
		} else {
			value = json;
		}

		return value;
	}

	/**
	 * Always returns a new HashMap.
	 */
	public static Map toMap(c_2 object) throws b_2 {
		Map map = new HashMap();
		Iterator keys = object.a();
		while (keys.hasNext()) {
			String key = (String) keys.next();
			map.put(key, convertValue(object.a(key)));
		}
		return map;
	}

}
