/*
 * Click listener that closes the AlertActivityNative with result code -1, the code that the native
 * cancel, close and dismiss listeners all share.
 */
package com.galtaLin;

import android.view.View;

final class NativeCancelButtonListener implements View.OnClickListener {
    final AlertActivityNative nativeActivity;

    NativeCancelButtonListener(final AlertActivityNative nativeActivity) {
        this.nativeActivity = nativeActivity;
    }

    @Override
    public final void onClick(final View v) {
        nativeActivity.finishWithResult(-1);
    }
}
