/*
 * Click listener that closes the AlertActivityNative with result code -1, like the other native
 * negative listeners.
 */
package com.galtaLin;

import android.view.View;

final class NativeNegativeListener implements View.OnClickListener {
    final AlertActivityNative nativeActivity;

    NativeNegativeListener(final AlertActivityNative nativeActivity) {
        this.nativeActivity = nativeActivity;
    }

    @Override
    public final void onClick(final View v) {
        nativeActivity.finishWithResult(-1);
    }
}
