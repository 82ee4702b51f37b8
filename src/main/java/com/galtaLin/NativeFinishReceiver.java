/*
 * Broadcast receiver that logs each finish broadcast it gets and closes the native alert with
 * result code -1 when the reason test passes.
 */
package com.galtaLin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import com.f.util.SpLogger;

final class NativeFinishReceiver extends BroadcastReceiver {
    final AlertActivityNative nativeActivity;

    NativeFinishReceiver(final AlertActivityNative nativeActivity) {
        this.nativeActivity = nativeActivity;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        SpLogger.logDebug(this, "DebugU: onReceive finishAlert");
        // Only a broadcast without a reason (or reason 0) closes the alert.
        if (intent.getIntExtra("reason", 0) == 0) {
            // For example, a broadcast carrying reason 5 is logged but leaves the alert open,
            // while one with no reason extra closes it because getIntExtra then returns the
            // default 0.
            this.nativeActivity.finishWithResult(-1);
        }
    }
}
