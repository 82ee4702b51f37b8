/*
 * Clears the activity's pendingFullWallet flag when a dialog closes, so that a later full-wallet
 * request is no longer treated as outstanding.
 */
package com.galtaLin;

import android.content.DialogInterface;

final class AddCardDismissListener implements DialogInterface.OnDismissListener {
    final AddCardActivity activity;

    AddCardDismissListener(final AddCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(final DialogInterface dialog) {
        // On Android a cancelled dialog is also dismissed, so this reset runs after a cancel as
        // well as after any other dismissal.
        this.activity.pendingFullWallet = false;
    }
}
