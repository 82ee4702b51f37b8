/*
 * Shows the no-available-cars alert in the native activity, taking the title and body from string
 * resources.
 */
package com.galtaLin;

final class NativeNoCarsTextRunnable implements Runnable {
    final AlertActivityNative nativeActivity;

    NativeNoCarsTextRunnable(final AlertActivityNative nativeActivity) {
        this.nativeActivity = nativeActivity;
    }

    @Override
    public final void run() {
        this.nativeActivity.titleView.setText(this.nativeActivity.getString(R.string.noAvailableCarsTitle));
        this.nativeActivity.bodyView.setText(this.nativeActivity.getString(R.string.noAvailableCarsBody));
        // The native layout has only right and left buttons, so Become a Driver and Close go there
        // instead of onto the middle and bottom buttons used by AlertActivity.
        this.nativeActivity.rightButton.setText("Become a Driver");
        this.nativeActivity.leftButton.setText("Close");
    }
}
