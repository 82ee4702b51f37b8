/*
 * A Volley POST request whose body Volley builds from getParams as form-encoded pairs, and whose
 * reply must parse as a JSON object. NetworkManager.getJson creates it. The parsed object reaches
 * the listener through deliverResponse, and parse failures reach the error listener as a
 * ParseError.
 */
package com.cynerix.libs.network;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.cynerix.libs.util.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class JsonPostRequest  extends Request{
	private final Response.Listener listener;

	private Map headers = null;

	private final Map params;

	private static final String PROTOCOL_CONTENT_TYPE = String.format(
			"application/json; charset=%s", "utf-8");

	public JsonPostRequest(String url, Map params,
			Response.Listener listener, Response.ErrorListener errorListener) {

		// method 1: POST
		super(1, url, errorListener);

		this.params = params;
		this.listener = listener;

	}

	@Override
	protected Map getParams() {
		Log.d("SCJsonRequest", "mParams is not null:" + params);
		return params;
	}

	@Override
	protected Response parseNetworkResponse(NetworkResponse response) {
		JSONObject jsonObject;
		Response result = null;
		DebugLog.logDebug(this, "parse network response timestamp:"
				+ (new Date(System.currentTimeMillis())).toString());
		DebugLog.logDebug(this, "parse network response :"
				+ response.toString());

		try {
			// The charset comes from the Content-Type header, falling back to utf-8 when none is
			// named.
			String data = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
			DebugLog.logDebug(this, "data:" + data);
			jsonObject = new JSONObject(data);

			// The cache headers are attached to the result, but NetworkManager disables caching
			// for this request.
			result = Response.success(jsonObject,
					HttpHeaderParser.parseCacheHeaders(response));

		} catch (UnsupportedEncodingException e) {
			result = Response.error(new ParseError(e));
		} catch (JSONException e) {
			result = Response.error(new ParseError(e));
		}

		return result;
	}

	
	@Override
	public Map getHeaders() throws AuthFailureError {
		Map<String, String> params = new HashMap<String, String>(
				super.getHeaders());

		// Entries added after the copy of Volley's headers replace any header with the same name.
		if (headers != null) {
			params.putAll(headers);

		}

		return params;
	}

	@Override
	protected void deliverResponse(Object response) {
		// The cast holds because the success results of parseNetworkResponse are only ever built from
		// a JSONObject.
		JSONObject jsonValue = (JSONObject)response;
		listener.onResponse(jsonValue);
	}



}
