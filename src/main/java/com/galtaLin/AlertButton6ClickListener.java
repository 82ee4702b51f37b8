/*
 * Click listener that closes the AlertActivity by passing result code 6 to finishWithResult,
 * whichever view it is attached to.
 */
package com.galtaLin;

import android.view.View;

final class AlertButton6ClickListener implements View.OnClickListener {
    final AlertActivity activity;

    AlertButton6ClickListener(final AlertActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.finishWithResult(6);
    }
}
