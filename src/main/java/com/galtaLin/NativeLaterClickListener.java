/*
 * Click listener that closes the AlertActivityNative with result code -1, the same result as
 * dismissing or cancelling.
 */
package com.galtaLin;

import android.view.View;

final class NativeLaterClickListener implements View.OnClickListener {
    final AlertActivityNative nativeActivity;

    NativeLaterClickListener(final AlertActivityNative nativeActivity) {
        this.nativeActivity = nativeActivity;
    }

    @Override
    public final void onClick(final View v) {
        nativeActivity.finishWithResult(-1);
    }
}
