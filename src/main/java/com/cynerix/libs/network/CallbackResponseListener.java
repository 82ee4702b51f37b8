package com.cynerix.libs.network;

import com.android.volley.Response;

import org.json.JSONObject;

public final class CallbackResponseListener implements Response.Listener {
	ResponseCallback callback;
	
	public CallbackResponseListener(ResponseCallback callback){
		this.callback=callback;
		
	}
	/**
	 * The cast assumes a JSONObject, as both request classes deliver; with a null callback the
	 * response is ignored.
	 */
	@Override
	public void onResponse(Object response) {
		JSONObject jsonObject=(JSONObject)response;
		if (callback!=null){

			callback.onSuccess(jsonObject);
		}
		
	}

}
