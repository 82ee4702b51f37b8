/*
 * Fills the native activity's title, body and right and left buttons with the driver-cancelled
 * prompt, using string resources for everything except No Thanks.
 */
package com.galtaLin;

final class NativeDriverCancelTextRunnable implements Runnable {
    final AlertActivityNative nativeActivity;

    NativeDriverCancelTextRunnable(final AlertActivityNative nativeActivity) {
        this.nativeActivity = nativeActivity;
    }

    @Override
    public final void run() {
        this.nativeActivity.titleView.setText(this.nativeActivity.getString(R.string.driverCancelTitle));
        this.nativeActivity.bodyView.setText(this.nativeActivity.getString(R.string.driverCancelBody));
        // The right button offers another request and the left one declines; this matches
        // NativeDriverCancelRunnable word for word.
        this.nativeActivity.rightButton.setText(this.nativeActivity.getString(R.string.requestAgain));
        this.nativeActivity.leftButton.setText("No Thanks");
    }
}
