/*
 * Click listener that closes the AlertActivity with result code 3, the same code that the
 * become-driver listener sends.
 */
package com.galtaLin;

import android.view.View;

final class AlertRetryButtonListener implements View.OnClickListener {
    final AlertActivity activity;

    AlertRetryButtonListener(final AlertActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.finishWithResult(3);
    }
}
