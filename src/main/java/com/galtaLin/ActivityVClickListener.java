/*
 * Click handler that asks the held activity to show its end-ride dialog, whichever view was
 * tapped.
 */
package com.galtaLin;

import android.view.View;

final class ActivityVClickListener implements View.OnClickListener {
    final NewMainActivity activity;

    ActivityVClickListener(NewMainActivity newMainActivity) {
        this.activity = newMainActivity;
    }

    public final void onClick(View view) {
        this.activity.showEndRideDialog();
    }
}
