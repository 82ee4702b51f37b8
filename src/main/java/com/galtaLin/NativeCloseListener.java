/*
 * Click listener that closes the AlertActivityNative with result code -1, the same result that the
 * other native close listeners produce.
 */
package com.galtaLin;

import android.view.View;

final class NativeCloseListener implements View.OnClickListener {
    final AlertActivityNative nativeActivity;

    NativeCloseListener(final AlertActivityNative nativeActivity) {
        this.nativeActivity = nativeActivity;
    }

    @Override
    public final void onClick(final View v) {
        nativeActivity.finishWithResult(-1);
    }
}
