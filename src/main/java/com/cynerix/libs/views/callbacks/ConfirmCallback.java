/*
 * Receives the user's answer to a confirmation prompt: confirm or cancel.
 */
package com.cynerix.libs.views.callbacks;

public interface ConfirmCallback {

    public void confirm ();

    public void cancel ();

}
