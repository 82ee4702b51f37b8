/*
 * Click listener that closes the AlertActivity by passing result code 3 to finishWithResult, the
 * same code that AlertButton3ClickListener and AlertRetryButtonListener send.
 */
package com.galtaLin;

import android.view.View;

final class AlertBecomeDriverListener implements View.OnClickListener {
    final AlertActivity activity;

    AlertBecomeDriverListener(final AlertActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.finishWithResult(3);
    }
}
