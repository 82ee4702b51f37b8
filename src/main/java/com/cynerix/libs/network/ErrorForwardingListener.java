package com.cynerix.libs.network;

import com.a.a.ac;
import com.a.a.w;
import com.cynerix.libs.util.DebugLog;

public final class ErrorForwardingListener implements w {
	ResponseCallback callback;
	public ErrorForwardingListener(ResponseCallback callback){
		this.callback=callback;
	}

	@Override
	public void a(ac error) {
		// Both levels may be null, so both are checked before building the logged string.
		if(error.a!=null && error.a.b!=null){
		   DebugLog.logDebug(this,"onError response:"+new String(error.a.b));
		}else{
			
		   DebugLog.logDebug(this,"onError response is null" );	
		}
		// A null callback is allowed; the error is then only logged.
		if(callback!=null){
			
			callback.onError(error);
		}
	
   }
}
