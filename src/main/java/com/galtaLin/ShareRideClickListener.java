/*
 * Click handler that opens the share-ride screen by class name within the launcher's package.
 * CLEAR_TOP closes any activities above an existing instance of that screen in its task.
 */
package com.galtaLin;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galtaLin.init.ActivityLauncher;

final class ShareRideClickListener implements View.OnClickListener {
    final NewMainActivity activity;

    ShareRideClickListener(NewMainActivity newMainActivity) {
        this.activity = newMainActivity;
    }

    public final void onClick(View view) {
        Context context = this.activity;
        Intent intent = new Intent();
        intent.setClassName(ActivityLauncher.packageName, "com.galtaLin.ShareRideActivity");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
}
