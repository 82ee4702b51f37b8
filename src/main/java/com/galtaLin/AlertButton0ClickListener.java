/*
 * Click listener that closes the AlertActivity by passing result code 0 to finishWithResult, the
 * only listener for that activity that uses code 0.
 */
package com.galtaLin;

import android.view.View;

final class AlertButton0ClickListener implements View.OnClickListener {
    final AlertActivity activity;

    AlertButton0ClickListener(final AlertActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.finishWithResult(0);
    }
}
