/*
 * Click listener that closes the AlertActivity with result code -1, the same code the dismiss and
 * cancel listeners send.
 */
package com.galtaLin;

import android.view.View;

final class AlertIgnoreButtonListener implements View.OnClickListener {
    final AlertActivity activity;

    AlertIgnoreButtonListener(final AlertActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.finishWithResult(-1);
    }
}
