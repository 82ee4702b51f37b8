/*
 * Click listener that closes the AlertActivityNative with result code -1, the same result that
 * dismissing by any other native listener gives.
 */
package com.galtaLin;

import android.view.View;

final class NativeDismissClickListener implements View.OnClickListener {
    final AlertActivityNative nativeActivity;

    NativeDismissClickListener(final AlertActivityNative nativeActivity) {
        this.nativeActivity = nativeActivity;
    }

    @Override
    public final void onClick(final View v) {
        nativeActivity.finishWithResult(-1);
    }
}
