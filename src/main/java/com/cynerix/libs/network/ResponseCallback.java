package com.cynerix.libs.network;

import com.a.a.ac;

/**
 * Receives the outcome of a request: the object parsed from the response body on success, or the
 * error otherwise.
 */
public interface ResponseCallback {
	   public void onSuccess(d.b.c_2 response);
	   public void onError(ac error);
}
