package com.g.core.store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns parsed JSON into plain HashMap and ArrayList trees.
 */
public final class JsonMapper {

	/**
	 * Return normal java objects from JSON values
	 */
	private static Object convertValue(Object json) throws JSONException {

		Object value = null;

		// A value identical to JSONObject.NULL becomes null. Objects and arrays are converted recursively,
		// and anything else passes through unchanged.
		if (json == JSONObject.NULL) {
			value = null;
		} else if (json instanceof JSONObject) {
			value = toMap((JSONObject) json);

		} else if (json instanceof JSONArray) {
			JSONArray array = (JSONArray) json;
			List list = new ArrayList();
			for (int i = 0; i < array.length(); i++) {
				list.add(convertValue(array.get(i)));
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
	public static Map toMap(JSONObject object) throws JSONException {
		Map map = new HashMap();
		Iterator keys = object.keys();
		while (keys.hasNext()) {
			String key = (String) keys.next();
			map.put(key, convertValue(object.get(key)));
		}
		return map;
	}

}
