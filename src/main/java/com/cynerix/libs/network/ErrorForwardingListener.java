/*
 * Logs a failed response's body as text, or notes that there is none, then passes the error to the
 * callback if one was given.
 */
package com.cynerix.libs.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cynerix.libs.util.DebugLog;

public final class ErrorForwardingListener implements Response.ErrorListener {
	ResponseCallback callback;
	public ErrorForwardingListener(ResponseCallback callback){
		this.callback=callback;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Errors with no HTTP reply, such as timeouts, have no networkResponse.
		if(error.networkResponse!=null && error.networkResponse.data!=null){
		   DebugLog.logDebug(this,"onError response:"+new String(error.networkResponse.data));
		}else{
			
		   DebugLog.logDebug(this,"onError response is null" );	
		}
		if(callback!=null){
			
			callback.onError(error);
		}
	
   }
}
