/*
 * Dismiss listener that clears the activity's isWalletRequested flag whenever the dialog closes,
 * including when it closes by being cancelled.
 */
package com.galtaLin;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnDismissListener {
    final NewMainActivity activity;

    DialogDismissListener(NewMainActivity newMainActivity) {
        this.activity = newMainActivity;
    }

    public final void onDismiss(DialogInterface dialogInterface) {
        this.activity.isWalletRequested = false;
    }
}
