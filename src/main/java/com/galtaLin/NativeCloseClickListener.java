/*
 * Click listener that closes the AlertActivityNative with result code -1, matching the native
 * cancel and dismiss listeners.
 */
package com.galtaLin;

import android.view.View;

final class NativeCloseClickListener implements View.OnClickListener {
    final AlertActivityNative nativeActivity;

    NativeCloseClickListener(final AlertActivityNative nativeActivity) {
        this.nativeActivity = nativeActivity;
    }

    @Override
    public final void onClick(final View v) {
        nativeActivity.finishWithResult(-1);
    }
}
