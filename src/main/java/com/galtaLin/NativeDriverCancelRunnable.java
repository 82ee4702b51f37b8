/*
 * Fills the native activity's title, body and right and left buttons with the driver-cancelled
 * prompt, using string resources for everything except No Thanks.
 */
package com.galtaLin;

final class NativeDriverCancelRunnable implements Runnable {
    final AlertActivityNative nativeActivity;

    NativeDriverCancelRunnable(final AlertActivityNative nativeActivity) {
        this.nativeActivity = nativeActivity;
    }

    @Override
    public final void run() {
        this.nativeActivity.titleView.setText(this.nativeActivity.getString(R.string.driverCancelTitle));
        this.nativeActivity.bodyView.setText(this.nativeActivity.getString(R.string.driverCancelBody));
        // The text is identical to NativeDriverCancelTextRunnable, so a wording change has to be
        // made in both classes to keep them in step.
        this.nativeActivity.rightButton.setText(this.nativeActivity.getString(R.string.requestAgain));
        this.nativeActivity.leftButton.setText("No Thanks");
    }
}
