/*
 * Runnable that, when run, asks the held activity to open its settings.
 */
package com.galtaLin;

final class ActivityURunnable implements Runnable {
    final NewMainActivity activity;

    ActivityURunnable(NewMainActivity newMainActivity) {
        this.activity = newMainActivity;
    }

    public final void run() {
        this.activity.openSettings();
    }
}
