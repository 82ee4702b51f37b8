package com.galtaLin;

import android.view.View;

import com.f.util.SpLogger;
import com.galtaLin.manager.ManagerHolder;
import com.galtaLin.init.ActivityLauncher;

final class RequestDropoffClickListener implements View.OnClickListener {
    final NewMainActivity activity;

    RequestDropoffClickListener(NewMainActivity newMainActivity) {
        this.activity = newMainActivity;
    }

    public final void onClick(View view) {
        SpLogger.logDebug(this, "onClick mRequestDropoff");
        // A tap while the dropoff is already being edited opens the search screen instead. 1 pairs
        // with the 0 used for pickup.
        if (ManagerHolder.getInstance().getRideManager().getRideSettings().isEditingDropOff()) {
            ActivityLauncher.openSearchAddress(1);
            return;
        }
        // Open edit views are hidden before dropoff edit mode is entered.
        if (ManagerHolder.getInstance().getRideManager().getRideSettings().isEditingRoute()) {
            this.activity.hideEditViews();
        }
        this.activity.enterEditDropOffMode(true);
    }
}
