/*
 * Click listener that calls ActivityLauncher.openWebview with argument 0 and does not call
 * finishWithResult, unlike most of the AlertActivity button listeners here.
 */
package com.galtaLin;

import android.view.View;
import com.galtaLin.init.ActivityLauncher;

final class AlertDebugClickListener implements View.OnClickListener {
    final AlertActivity activity;

    AlertDebugClickListener(final AlertActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        ActivityLauncher.openWebview(0);
    }
}
