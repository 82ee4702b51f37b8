/*
 * Click handler that hides the edit views and then calls enterEditDropOffMode with false on the
 * held activity, in that order.
 */
package com.galtaLin;

import android.view.View;

import com.f.util.SpLogger;

final class EditItineraryClickListener implements View.OnClickListener {
    final NewMainActivity activity;

    EditItineraryClickListener(NewMainActivity newMainActivity) {
        this.activity = newMainActivity;
    }

    public final void onClick(View view) {
        SpLogger.logDebug(this, "onClick mEditItinerary");
        this.activity.hideEditViews();
        this.activity.enterEditDropOffMode(false);
    }
}
