/*
 * Click handler that turns on refreshing in the shared app state reached through ManagerHolder,
 * whichever view was tapped.
 */
package com.galtaLin;

import android.view.View;

import com.galtaLin.manager.ManagerHolder;

final class RideToggleClickListener implements View.OnClickListener {
    final NewMainActivity activity;

    RideToggleClickListener(NewMainActivity newMainActivity) {
        this.activity = newMainActivity;
    }

    public final void onClick(View view) {
        ManagerHolder.getInstance().getAppState().setRefreshing(true);
    }
}
