package com.galtaLin;

import android.view.View;

final class CancelRideClickListener implements View.OnClickListener {
    final NewMainActivity activity;

    CancelRideClickListener(NewMainActivity newMainActivity) {
        this.activity = newMainActivity;
    }

    public final void onClick(View view) {
        this.activity.onRideRequestCancelled();
    }
}
