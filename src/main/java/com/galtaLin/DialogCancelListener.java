/*
 * Cancel listener for a dialog: when the dialog is cancelled, it cancels the pending request on
 * the activity's static wallet client.
 */
package com.galtaLin;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnCancelListener {
    final NewMainActivity activity;

    DialogCancelListener(NewMainActivity newMainActivity) {
        this.activity = newMainActivity;
    }

    public final void onCancel(DialogInterface dialogInterface) {
        NewMainActivity.walletClient.cancelRequest();
    }
}
