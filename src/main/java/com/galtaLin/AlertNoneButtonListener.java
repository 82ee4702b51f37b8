/*
 * Click listener that closes the AlertActivity with result code -1, the same code used by the
 * dismiss, skip and cancel listeners.
 */
package com.galtaLin;

import android.view.View;

final class AlertNoneButtonListener implements View.OnClickListener {
    final AlertActivity activity;

    AlertNoneButtonListener(final AlertActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.finishWithResult(-1);
    }
}
