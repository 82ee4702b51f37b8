/*
 * Click listener that closes the AlertActivity by passing result code 3 to finishWithResult, the
 * same code as AlertBecomeDriverListener and AlertRetryButtonListener.
 */
package com.galtaLin;

import android.view.View;

final class AlertButton3ClickListener implements View.OnClickListener {
    final AlertActivity activity;

    AlertButton3ClickListener(final AlertActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.finishWithResult(3);
    }
}
