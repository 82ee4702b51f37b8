/*
 * Receives a request's result: the parsed JSON object, or the Volley error.
 */
package com.cynerix.libs.network;

import com.android.volley.VolleyError;

import org.json.JSONObject;

public interface ResponseCallback {
	   public void onSuccess(JSONObject response);
	   public void onError(VolleyError error);
}
