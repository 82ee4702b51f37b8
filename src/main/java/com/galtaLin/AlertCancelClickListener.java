/*
 * Click listener that closes the AlertActivity with result code -1, giving the same result as the
 * other cancel-style listeners.
 */
package com.galtaLin;

import android.view.View;

final class AlertCancelClickListener implements View.OnClickListener {
    final AlertActivity activity;

    AlertCancelClickListener(final AlertActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.finishWithResult(-1);
    }
}
