/*
 * Copies the native activity's titleText, bodyText, buttonPositiveText and buttonText into its
 * title, body, right and left views.
 */
package com.galtaLin;

final class NativeChangeTextRunnable implements Runnable {
    final AlertActivityNative nativeActivity;

    NativeChangeTextRunnable(final AlertActivityNative nativeActivity) {
        this.nativeActivity = nativeActivity;
    }

    @Override
    public final void run() {
        this.nativeActivity.titleView.setText(this.nativeActivity.titleText);
        this.nativeActivity.bodyView.setText(this.nativeActivity.bodyText);
        // The positive text goes on the right button and buttonText on the left, so the text
        // fields have to be set before this runs.
        this.nativeActivity.rightButton.setText(this.nativeActivity.buttonPositiveText);
        this.nativeActivity.leftButton.setText(this.nativeActivity.buttonText);
    }
}
