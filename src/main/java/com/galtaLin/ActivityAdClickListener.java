/*
 * Click handler that hides the backup-driver view on the activity it was built with, whichever
 * view was tapped.
 */
package com.galtaLin;

import android.view.View;

final class ActivityAdClickListener implements View.OnClickListener {
    final NewMainActivity activity;

    ActivityAdClickListener(NewMainActivity newMainActivity) {
        this.activity = newMainActivity;
    }

    public final void onClick(View view) {
        this.activity.hideBackupDriverView();
    }
}
