/*
 * Runnable that relabels the tour activity's skip button to "Done"; because it touches a view, it
 * belongs on the UI thread.
 */
package com.galtaLin;

final class ShowDoneButtonTask implements Runnable {
    private final FtueTourActivity activity;

    ShowDoneButtonTask(FtueTourActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.skipButton.setText("Done");
    }
}
