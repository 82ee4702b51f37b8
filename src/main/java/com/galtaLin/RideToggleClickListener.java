package com.galtaLin;

import android.view.View;

final class RideToggleClickListener implements View.OnClickListener {
    final NewMainActivity activity;

    RideToggleClickListener(NewMainActivity newMainActivity) {
        this.activity = newMainActivity;
    }

    public final void onClick(View view) {
        // Only turns on the activity's refreshing indicator. The view is not consulted.
        this.activity.setRefreshing(true);
    }
}
