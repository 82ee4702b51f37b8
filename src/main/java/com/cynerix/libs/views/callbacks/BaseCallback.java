/*
 * Receives a view's close, completion, error and payment-request events.
 */
package com.cynerix.libs.views.callbacks;

public interface BaseCallback {

    public void onClose ();

    public void onComplete ();

    public void onError (Throwable err);

    public void onRequestPayment ();

}
