/*
 * Fills the AlertActivityNative instance's title, body and right and left buttons for the
 * block-driver prompt, reading the title and body from string resources.
 */
package com.galtaLin;

final class NativeBlockDriverTextRunnable implements Runnable {
    final AlertActivityNative nativeActivity;

    NativeBlockDriverTextRunnable(final AlertActivityNative nativeActivity) {
        this.nativeActivity = nativeActivity;
    }

    @Override
    public final void run() {
        this.nativeActivity.titleView.setText(this.nativeActivity.getString(R.string.postRideBlockDriverTitle));
        this.nativeActivity.bodyView.setText(this.nativeActivity.getString(R.string.postRideBlockDriverBody));
        // The right button carries the blocking choice and the left button the decline, the same
        // pairing the other two-button native prompts use.
        this.nativeActivity.rightButton.setText("Block Driver");
        this.nativeActivity.leftButton.setText("Don't Block");
    }
}
