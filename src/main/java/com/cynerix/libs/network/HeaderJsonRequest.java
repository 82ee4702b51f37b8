/*
 * A JSON request that NetworkManager uses for a GET with no body or headers and for a POST with a
 * JSON body and optional headers. Every reply body is parsed as a JSON object, and the parsed
 * object goes to the listener given at construction.
 */
package com.cynerix.libs.network;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.f.util.SpLogger;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends a JSON request whose map from getHeaders() is the superclass map with the caller's headers added.
 * The reply must parse as a JSON object.
 */
public final class HeaderJsonRequest extends JsonObjectRequest {


	private final Response.Listener listener;
	private Map headers;
	
	public HeaderJsonRequest(int method, String url, JSONObject jsonRequest,
			Response.Listener listener, Response.ErrorListener errorListener, Map headers) {
		// The superclass keeps the listener as well; the copy stored here is the one
		// deliverResponse calls.
		super(method, url, jsonRequest, listener, errorListener);

		this.headers = headers;
		this.listener = listener;
		
		SpLogger.logDebug(this, "called");
		
	}
	@Override
	protected Response parseNetworkResponse(NetworkResponse response) {
		JSONObject jsonObject;
		Response result=null;
		SpLogger.logDebug(this, "parse network response timestamp:"+(new Date(System.currentTimeMillis())).toString());
		SpLogger.logDebug(this, "parse network response :"+response.toString());
		
		
         try {
			String data=new String(
					      response.data,HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET));
			SpLogger.logDebug(this, "data:"+data);
			jsonObject=new JSONObject(data);
			
			// Cache headers are parsed here even though NetworkManager turns caching off for these
			// requests.
			result=Response.success(jsonObject,HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			// Both failures become a ParseError, which Volley sends to the error listener instead
			// of calling deliverResponse.
			result=Response.error(new ParseError(e));
		} catch (JSONException e) {
			result=Response.error(new ParseError(e));
		}
         
        return result;
	}

	@Override
	public Map getHeaders() throws AuthFailureError {
		Map<String, String> params = new HashMap<String, String>(
				super.getHeaders());

		if (headers != null) {
			// putAll runs after the copy, so a caller header replaces a superclass header with the
			// same name.
			params.putAll(headers);
		}	
        
			
		return params;
	}
	@Override
	protected void deliverResponse(JSONObject response) {
		// The success results of parseNetworkResponse are only ever built from a JSONObject.
		JSONObject jsonValue =(JSONObject)response;
		listener.onResponse(jsonValue);
	}
		
	

}
