/*
 * Click handler for cancelling a ride request: it first drops any controller held in the ride
 * settings, then tells the activity that the request was cancelled.
 */
package com.galtaLin;

import android.view.View;

import com.galtaLin.manager.ManagerHolder;

final class CancelRideClickListener implements View.OnClickListener {
    final NewMainActivity activity;

    CancelRideClickListener(NewMainActivity newMainActivity) {
        this.activity = newMainActivity;
    }

    public final void onClick(View view) {
        if (ManagerHolder.getInstance().getRideManager().getRideSettings().hasController()) {
            ManagerHolder.getInstance().getRideManager().getRideSettings().setController(null);
        }
        this.activity.onRideRequestCancelled();
    }
}
