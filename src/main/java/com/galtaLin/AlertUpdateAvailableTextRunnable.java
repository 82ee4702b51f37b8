/*
 * Fills AlertActivity's static title, body, middle and bottom views with fixed update-available
 * text.
 */
package com.galtaLin;

final class AlertUpdateAvailableTextRunnable implements Runnable {
    final AlertActivity activity;

    AlertUpdateAvailableTextRunnable(final AlertActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AlertActivity.titleView.setText("Update Available!");
        AlertActivity.bodyView.setText("Please update your app to use all the great new features!");
        // The top, positive and negative buttons are left unchanged here, so only the middle and
        // bottom buttons show labels for this alert.
        AlertActivity.middleButton.setText("Update Now");
        AlertActivity.bottomButton.setText("Close");
    }
}
