/*
 * Click listener that closes the AlertActivity with result code -1, the same result the cancel and
 * close listeners produce.
 */
package com.galtaLin;

import android.view.View;

final class AlertDismissButtonListener implements View.OnClickListener {
    final AlertActivity activity;

    AlertDismissButtonListener(final AlertActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.finishWithResult(-1);
    }
}
