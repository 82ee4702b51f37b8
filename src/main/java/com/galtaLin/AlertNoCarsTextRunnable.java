/*
 * Shows the no-available-cars alert in AlertActivity's static views, taking the title and body
 * from string resources through the held activity.
 */
package com.galtaLin;

final class AlertNoCarsTextRunnable implements Runnable {
    final AlertActivity activity;

    AlertNoCarsTextRunnable(final AlertActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AlertActivity.titleView.setText(this.activity.getString(R.string.noAvailableCarsTitle));
        AlertActivity.bodyView.setText(this.activity.getString(R.string.noAvailableCarsBody));
        // Only the middle and bottom buttons are labelled here, so the top button keeps whatever
        // text it had before.
        AlertActivity.middleButton.setText("Become a Driver");
        AlertActivity.bottomButton.setText("Close");
    }
}
