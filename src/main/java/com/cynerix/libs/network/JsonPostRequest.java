package com.cynerix.libs.network;

import android.util.Log;

import com.a.a.m;
import com.a.a.o;
import com.a.a.p;
import com.a.a.w;
import com.a.a.x;
import com.cynerix.libs.util.DebugLog;

import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends a POST built from the caller's params map and parses the reply as a JSON object.
 */
public final class JsonPostRequest  extends p{
	private final x listener;

	private Map headers = null;

	private final Map params;

	private static final String PROTOCOL_CONTENT_TYPE = String.format(
			"application/json; charset=%s", "utf-8");

	public JsonPostRequest(String url, Map params,
			x listener, w errorListener) {

		// method 1: POST
		super(1, url, errorListener);

		this.params = params;
		this.listener = listener;

	}

	@Override
	protected Map d() {
		// Returns the caller's map as it is; a null map is passed through.
		Log.d("SCJsonRequest", "mParams is not null:" + params);
		return params;
	}

	@Override
	protected com.a.a.v a(m response) {
		d.b.c_2 jsonObject;
		com.a.a.v result = null;
		DebugLog.logDebug(this, "parse network response timestamp:"
				+ (new Date(System.currentTimeMillis())).toString());
		DebugLog.logDebug(this, "parse network response :"
				+ response.toString());

		try {
			// An unknown charset name or unparsable JSON becomes an error result instead of a
			// thrown exception.
			String data = new String(response.b, com.a.a.a.i.a(response.c));
			DebugLog.logDebug(this, "data:" + data);
			jsonObject = new d.b.c_2(data);

			result = com.a.a.v.a(jsonObject,
					com.a.a.a.i.a(response));

		} catch (UnsupportedEncodingException e) {
			result = com.a.a.v.a(new o(e));
		} catch (d.b.b_2 e) {
			result = com.a.a.v.a(new o(e));
		}

		return result;
	}

	
	@Override
	public Map a() {
		// Works on a copy, so the superclass map is not changed.
		Map<String, String> params = new HashMap<String, String>(
				super.a());

		if (headers != null) {
			params.putAll(headers);

		}

		return params;
	}

	@Override
	protected void a(Object response) {
		// The cast holds because the success results of a(m) are only ever built from a d.b.c_2.
		d.b.c_2 jsonValue = (d.b.c_2)response;
		listener.a(jsonValue);
	}



}
