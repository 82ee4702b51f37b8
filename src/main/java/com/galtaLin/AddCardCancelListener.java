/*
 * Reconnects the wallet client when a dialog is cancelled, through the static
 * AddCardActivity.walletClient that is shared by every activity instance and is not tied to the
 * held one.
 */
package com.galtaLin;

import android.content.DialogInterface;

final class AddCardCancelListener implements DialogInterface.OnCancelListener {
    final AddCardActivity activity;

    AddCardCancelListener(final AddCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(final DialogInterface dialog) {
        AddCardActivity.walletClient.connect();
    }
}
