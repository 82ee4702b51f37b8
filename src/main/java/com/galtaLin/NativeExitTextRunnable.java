/*
 * Shows the exit prompt in the native activity, with the exitMessageText resource in the body and
 * Exit and Nevermind on the right and left buttons.
 */
package com.galtaLin;

final class NativeExitTextRunnable implements Runnable {
    final AlertActivityNative nativeActivity;

    NativeExitTextRunnable(final AlertActivityNative nativeActivity) {
        this.nativeActivity = nativeActivity;
    }

    @Override
    public final void run() {
        // Unlike the AlertActivity version, the message goes into the body and the title is left
        // as it was.
        this.nativeActivity.bodyView.setText(this.nativeActivity.getString(R.string.exitMessageText));
        this.nativeActivity.rightButton.setText("Exit");
        this.nativeActivity.leftButton.setText("Nevermind");
    }
}
