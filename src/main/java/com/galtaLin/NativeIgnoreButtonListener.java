/*
 * Click listener that closes the AlertActivityNative with result code -1, the same result as the
 * native dismiss and cancel listeners.
 */
package com.galtaLin;

import android.view.View;

final class NativeIgnoreButtonListener implements View.OnClickListener {
    final AlertActivityNative nativeActivity;

    NativeIgnoreButtonListener(final AlertActivityNative nativeActivity) {
        this.nativeActivity = nativeActivity;
    }

    @Override
    public final void onClick(final View v) {
        nativeActivity.finishWithResult(-1);
    }
}
