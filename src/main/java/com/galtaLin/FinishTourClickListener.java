/*
 * Click handler that closes the tour activity it was given by calling finish() on it.
 */
package com.galtaLin;

import android.view.View;

final class FinishTourClickListener implements View.OnClickListener {
    private final FtueTourActivity activity;

    FinishTourClickListener(FtueTourActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
