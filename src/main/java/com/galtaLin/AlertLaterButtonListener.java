/*
 * Click listener that closes the AlertActivity with result code -1, giving the same result as
 * skipping or dismissing.
 */
package com.galtaLin;

import android.view.View;

final class AlertLaterButtonListener implements View.OnClickListener {
    final AlertActivity activity;

    AlertLaterButtonListener(final AlertActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.finishWithResult(-1);
    }
}
