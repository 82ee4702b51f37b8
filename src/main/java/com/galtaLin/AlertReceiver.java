/*
 * Closes the alert activity it was built with when a broadcast arrives whose "reason" extra is 0,
 * reporting RESULT_OK; other reasons are only logged.
 */
package com.galtaLin;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import com.f.util.SpLogger;

final class AlertReceiver extends BroadcastReceiver {
    private final AlertActivity activity;

    AlertReceiver(AlertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        SpLogger.logDebug(this, "DebugU: onReceive finishAlert");

        // A missing extra defaults to 0, so it also finishes the alert.
        if (intent.getIntExtra("reason", 0) == 0) {
            activity.finishWithResult(Activity.RESULT_OK);
        }
    }
}
