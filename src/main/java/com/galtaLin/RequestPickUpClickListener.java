package com.galtaLin;

import android.view.View;

import com.f.util.SpLogger;
import com.galtaLin.manager.ManagerHolder;
import com.galtaLin.init.ActivityLauncher;

final class RequestPickUpClickListener implements View.OnClickListener {
    final NewMainActivity activity;

    RequestPickUpClickListener(NewMainActivity newMainActivity) {
        this.activity = newMainActivity;
    }

    public final void onClick(View view) {
        SpLogger.logDebug(this, "onClick mRequestPickUp");
        // A tap while the pickup is already being edited opens the search screen instead. 0 pairs
        // with the 1 used for dropoff.
        if (ManagerHolder.getInstance().getRideManager().getRideSettings().isPickUpEditMode()) {
            ActivityLauncher.openSearchAddress(0);
            return;
        }
        // Open edit views are hidden before pickup edit mode is entered.
        if (ManagerHolder.getInstance().getRideManager().getRideSettings().isEditingRoute()) {
            this.activity.hideEditViews();
        }
        this.activity.enterEditPickupMode(true);
    }
}
