/*
 * Click listener that closes the AlertActivityNative with result code -1, giving the same result
 * as the other native cancel-style listeners.
 */
package com.galtaLin;

import android.view.View;

final class NativeCancelListener implements View.OnClickListener {
    final AlertActivityNative nativeActivity;

    NativeCancelListener(final AlertActivityNative nativeActivity) {
        this.nativeActivity = nativeActivity;
    }

    @Override
    public final void onClick(final View v) {
        nativeActivity.finishWithResult(-1);
    }
}
