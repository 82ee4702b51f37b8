/*
 * Click listener that closes the AlertActivity with result code -1, the code that the cancel,
 * close, dismiss and skip style listeners here share.
 */
package com.galtaLin;

import android.view.View;

final class AlertCancelButtonListener implements View.OnClickListener {
    final AlertActivity activity;

    AlertCancelButtonListener(final AlertActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.finishWithResult(-1);
    }
}
