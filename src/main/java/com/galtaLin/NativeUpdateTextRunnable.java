/*
 * Fills the native activity's title, body and right and left buttons with fixed update-available
 * text.
 */
package com.galtaLin;

final class NativeUpdateTextRunnable implements Runnable {
    final AlertActivityNative nativeActivity;

    NativeUpdateTextRunnable(final AlertActivityNative nativeActivity) {
        this.nativeActivity = nativeActivity;
    }

    @Override
    public final void run() {
        this.nativeActivity.titleView.setText("Update Available!");
        this.nativeActivity.bodyView.setText("Please update your app to use all the great new features!");
        // Update Now goes on the right button and Close on the left, the same layout as the other
        // two-button native prompts; the views must be changed on the UI thread.
        this.nativeActivity.rightButton.setText("Update Now");
        this.nativeActivity.leftButton.setText("Close");
    }
}
