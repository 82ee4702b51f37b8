/*
 * Click listener that calls openMarketListing on the activity's actions object and does not call
 * finishWithResult.
 */
package com.galtaLin;

import android.view.View;

final class AlertRetryActionClickListener implements View.OnClickListener {
    final AlertActivity activity;

    AlertRetryActionClickListener(final AlertActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        this.activity.actions.openMarketListing();
    }
}
