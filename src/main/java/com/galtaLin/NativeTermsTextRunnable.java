/*
 * Fills the native activity's title, body and right and left buttons with fixed text that asks the
 * user to agree to updated terms.
 */
package com.galtaLin;

final class NativeTermsTextRunnable implements Runnable {
    final AlertActivityNative nativeActivity;

    NativeTermsTextRunnable(final AlertActivityNative nativeActivity) {
        this.nativeActivity = nativeActivity;
    }

    @Override
    public final void run() {
        this.nativeActivity.titleView.setText("Terms of Service Updated");
        this.nativeActivity.bodyView.setText("You must agree to the updated terms of service to continue");
        // Agree goes on the right button and Read Terms on the left, so whatever is wired to each
        // button has to match this order.
        this.nativeActivity.rightButton.setText("Agree");
        this.nativeActivity.leftButton.setText("Read Terms");
    }
}
