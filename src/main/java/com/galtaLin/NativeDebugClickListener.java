/*
 * Click listener that calls ActivityLauncher.openWebview with argument 0 and does not call
 * finishWithResult, so the native alert is left as it is.
 */
package com.galtaLin;

import android.view.View;
import com.galtaLin.init.ActivityLauncher;

final class NativeDebugClickListener implements View.OnClickListener {
    final AlertActivityNative nativeActivity;

    NativeDebugClickListener(final AlertActivityNative nativeActivity) {
        this.nativeActivity = nativeActivity;
    }

    @Override
    public final void onClick(final View v) {
        ActivityLauncher.openWebview(0);
    }
}
