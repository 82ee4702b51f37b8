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
        // The request is left first, with no controller attached, so onRideRequestCancelled runs
        // once and the driver list that follows can request again.
        ManagerHolder.getInstance().getRideManager().getRideSettings().revertState((RideController) null);
        this.activity.onRideRequestCancelled();
    }
}
