/*
 * Click listener that closes the AlertActivityNative by passing result code 0 to finishWithResult,
 * whichever view it is attached to.
 */
package com.galtaLin;

import android.view.View;

final class NativeButton0ClickListener implements View.OnClickListener {
    final AlertActivityNative nativeActivity;

    NativeButton0ClickListener(final AlertActivityNative nativeActivity) {
        this.nativeActivity = nativeActivity;
    }

    @Override
    public final void onClick(final View v) {
        nativeActivity.finishWithResult(0);
    }
}
