/*
 * Fills the native activity's title, body and right and left buttons with a fixed confirmation
 * prompt for a zero-dollar donation.
 */
package com.galtaLin;

final class NativeFullDonationTextRunnable implements Runnable {
    final AlertActivityNative nativeActivity;

    NativeFullDonationTextRunnable(final AlertActivityNative nativeActivity) {
        this.nativeActivity = nativeActivity;
    }

    @Override
    public final void run() {
        this.nativeActivity.titleView.setText("$0 Full Donation?");
        this.nativeActivity.bodyView.setText("Your driver will receive a total of $0 for this ride.\nAre you sure you'd like this to be your total donation?");
        // The $0 is fixed text, not a computed amount; Confirm goes on the right button and Change
        // on the left, the same order as the other two-button native prompts.
        this.nativeActivity.rightButton.setText("Confirm");
        this.nativeActivity.leftButton.setText("Change");
    }
}
