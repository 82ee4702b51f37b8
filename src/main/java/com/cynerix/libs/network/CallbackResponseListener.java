package com.cynerix.libs.network;

import com.a.a.x;

public final class CallbackResponseListener implements x {
	ResponseCallback callback;
	
	public CallbackResponseListener(ResponseCallback callback){
		this.callback=callback;
		
	}
	/**
	 * The cast assumes a d.b.c_2, as both request classes deliver; with a null callback the
	 * response is ignored.
	 */
	@Override
	public void a(Object response) {
		d.b.c_2 jsonObject=(d.b.c_2)response;
		if (callback!=null){

			callback.onSuccess(jsonObject);
		}
		
	}

}
