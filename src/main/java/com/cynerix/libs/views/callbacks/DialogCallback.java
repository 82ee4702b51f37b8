/*
 * Adds loading, dismissal, message and title control to the base view callbacks.
 */
package com.cynerix.libs.views.callbacks;

public interface DialogCallback extends BaseCallback {

    public void showLoading();

    public void hideLoading();

    public void dismiss ();

    public void showMessage (String message);

    public void showTitle(String title);

}
