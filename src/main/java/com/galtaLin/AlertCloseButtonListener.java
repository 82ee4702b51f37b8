/*
 * Click listener that closes the AlertActivity with result code -1, so its result matches the
 * cancel and dismiss buttons.
 */
package com.galtaLin;

import android.view.View;

final class AlertCloseButtonListener implements View.OnClickListener {
    final AlertActivity activity;

    AlertCloseButtonListener(final AlertActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.finishWithResult(-1);
    }
}
