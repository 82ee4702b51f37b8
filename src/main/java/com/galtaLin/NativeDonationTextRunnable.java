/*
 * Copies the native activity's titleText, bodyText and buttonText into its title, body and
 * single-button views, the same fields NativeTextApplyRunnable writes.
 */
package com.galtaLin;

final class NativeDonationTextRunnable implements Runnable {
    final AlertActivityNative nativeActivity;

    NativeDonationTextRunnable(final AlertActivityNative nativeActivity) {
        this.nativeActivity = nativeActivity;
    }

    @Override
    public final void run() {
        this.nativeActivity.titleView.setText(this.nativeActivity.titleText);
        this.nativeActivity.bodyView.setText(this.nativeActivity.bodyText);
        // Only the single-button layout is touched, so the right and left buttons keep their
        // earlier text.
        this.nativeActivity.singleButton.setText(this.nativeActivity.buttonText);
    }
}
