/*
 * Runnable that opens the invite screen with the held activity's application context rather than
 * the activity itself.
 */
package com.galtaLin;

import com.galtaLin.init.ActivityLauncher;

final class ContextInitRunnable implements Runnable {
    final NewMainActivity activity;

    ContextInitRunnable(NewMainActivity newMainActivity) {
        this.activity = newMainActivity;
    }

    public final void run() {
        ActivityLauncher.openInvite(this.activity.getApplicationContext());
    }
}
