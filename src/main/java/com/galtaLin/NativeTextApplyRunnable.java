/*
 * Copies the native activity's titleText, bodyText and buttonText into its title, body and
 * single-button views.
 */
package com.galtaLin;

final class NativeTextApplyRunnable implements Runnable {
    final AlertActivityNative nativeActivity;

    NativeTextApplyRunnable(final AlertActivityNative nativeActivity) {
        this.nativeActivity = nativeActivity;
    }

    @Override
    public final void run() {
        this.nativeActivity.titleView.setText(this.nativeActivity.titleText);
        this.nativeActivity.bodyView.setText(this.nativeActivity.bodyText);
        // The fields are read when this runs, so they must be set first; the right and left
        // buttons are left unchanged.
        this.nativeActivity.singleButton.setText(this.nativeActivity.buttonText);
    }
}
