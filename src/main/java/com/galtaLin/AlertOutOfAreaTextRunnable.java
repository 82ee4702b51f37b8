/*
 * Shows the out-of-area alert in AlertActivity's static views. It takes the title and body from
 * string resources and labels the top, middle and bottom buttons.
 */
package com.galtaLin;

final class AlertOutOfAreaTextRunnable implements Runnable {
    final AlertActivity activity;

    AlertOutOfAreaTextRunnable(final AlertActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AlertActivity.titleView.setText(this.activity.getString(R.string.outOfAreaTitle));
        AlertActivity.bodyView.setText(this.activity.getString(R.string.outOfAreaBody));
        // All three buttons are set here, unlike the no-cars variant, so none of them keeps stale
        // text.
        AlertActivity.topButton.setText("Become a Driver");
        AlertActivity.middleButton.setText("Keep Me Updated");
        AlertActivity.bottomButton.setText("Close");
    }
}
