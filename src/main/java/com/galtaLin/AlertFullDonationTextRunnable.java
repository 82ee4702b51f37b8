/*
 * Fills AlertActivity's static title, body, positive and negative views with a fixed confirmation
 * prompt for a zero-dollar donation.
 */
package com.galtaLin;

final class AlertFullDonationTextRunnable implements Runnable {
    final AlertActivity activity;

    AlertFullDonationTextRunnable(final AlertActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The $0 amount is literal text and is not computed from any ride value; runs must happen
        // on the UI thread because views are changed.
        AlertActivity.titleView.setText("$0 Full Donation?");
        AlertActivity.bodyView.setText("Your driver will receive a total of $0 for this ride.\nAre you sure you'd like this to be your total donation?");
        AlertActivity.positiveButton.setText("Confirm");
        AlertActivity.negativeButton.setText("Change");
    }
}
