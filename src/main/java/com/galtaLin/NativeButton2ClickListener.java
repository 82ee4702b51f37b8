/*
 * Click listener that closes the AlertActivityNative with result code 2, the same code that
 * NativeRequestAgainClickListener sends.
 */
package com.galtaLin;

import android.view.View;

final class NativeButton2ClickListener implements View.OnClickListener {
    final AlertActivityNative nativeActivity;

    NativeButton2ClickListener(final AlertActivityNative nativeActivity) {
        this.nativeActivity = nativeActivity;
    }

    @Override
    public final void onClick(final View v) {
        nativeActivity.finishWithResult(2);
    }
}
