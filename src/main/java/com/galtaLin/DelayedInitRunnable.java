/*
 * Runnable that, when run, asks ActivityLauncher to open the web view with the fixed argument 5.
 */
package com.galtaLin;

import com.galtaLin.init.ActivityLauncher;

final class DelayedInitRunnable implements Runnable {
    final NewMainActivity activity;

    DelayedInitRunnable(NewMainActivity newMainActivity) {
        this.activity = newMainActivity;
    }

    public final void run() {
        ActivityLauncher.openWebview(5);
    }
}
