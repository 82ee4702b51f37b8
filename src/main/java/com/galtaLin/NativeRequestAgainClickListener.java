/*
 * Click listener that closes the AlertActivityNative with result code 2, the same code that
 * NativeButton2ClickListener sends, so the result alone does not show which one was clicked.
 */
package com.galtaLin;

import android.view.View;

final class NativeRequestAgainClickListener implements View.OnClickListener {
    final AlertActivityNative nativeActivity;

    NativeRequestAgainClickListener(final AlertActivityNative nativeActivity) {
        this.nativeActivity = nativeActivity;
    }

    @Override
    public final void onClick(final View v) {
        nativeActivity.finishWithResult(2);
    }
}
