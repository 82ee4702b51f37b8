/*
 * Click listener that closes the AlertActivityNative by passing result code 10 to
 * finishWithResult, whichever view it is attached to.
 */
package com.galtaLin;

import android.view.View;

final class NativeButton10ClickListener implements View.OnClickListener {
    final AlertActivityNative nativeActivity;

    NativeButton10ClickListener(final AlertActivityNative nativeActivity) {
        this.nativeActivity = nativeActivity;
    }

    @Override
    public final void onClick(final View v) {
        nativeActivity.finishWithResult(10);
    }
}
