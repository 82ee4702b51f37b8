/*
 * Click listener that closes the AlertActivity with result code -1, the same result as ignoring
 * the alert.
 */
package com.galtaLin;

import android.view.View;

final class AlertSkipButtonListener implements View.OnClickListener {
    final AlertActivity activity;

    AlertSkipButtonListener(final AlertActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.finishWithResult(-1);
    }
}
