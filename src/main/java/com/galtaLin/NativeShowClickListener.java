/*
 * Click listener that opens the invite screen through ActivityLauncher.openInvite, passing the
 * native activity, and then closes the alert with result code -1.
 */
package com.galtaLin;

import android.view.View;
import com.galtaLin.init.ActivityLauncher;

final class NativeShowClickListener implements View.OnClickListener {
    final AlertActivityNative nativeActivity;

    NativeShowClickListener(final AlertActivityNative nativeActivity) {
        this.nativeActivity = nativeActivity;
    }

    @Override
    public final void onClick(final View v) {
        // The invite is launched first, while the activity is still running, and only then is the
        // alert finished.
        ActivityLauncher.openInvite(this.nativeActivity);
        this.nativeActivity.finishWithResult(-1);
    }
}
