package com.galtaLin;

import android.view.View;

import com.galtaLin.contracts.RideController;
import com.galtaLin.manager.ManagerHolder;

final class CancelRideClickListener implements View.OnClickListener {
    final NewMainActivity activity;

    CancelRideClickListener(NewMainActivity newMainActivity) {
        this.activity = newMainActivity;
    }

    public final void onClick(View view) {
        // In the requesting-ride state, where showRequestingRideUi shows this icon, the request is
        // left first, with no controller attached, so onRideRequestCancelled runs once and the
        // driver list that follows can request again.
        if (ManagerHolder.getInstance().getRideManager().getRideSettings().isRequestingRide()) {
            ManagerHolder.getInstance().getRideManager().getRideSettings().revertState((RideController) null);
        }
        this.activity.onRideRequestCancelled();
    }
}
