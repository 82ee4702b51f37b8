/*
 * Click listener that closes the AlertActivity by passing result code 4 to finishWithResult,
 * whichever view it is attached to.
 */
package com.galtaLin;

import android.view.View;

final class AlertButton4ClickListener implements View.OnClickListener {
    final AlertActivity activity;

    AlertButton4ClickListener(final AlertActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.finishWithResult(4);
    }
}
