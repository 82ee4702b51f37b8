/*
 * Message handler that reconnects the static AddCardActivity.walletClient when it receives message
 * 1010; every other message code is ignored.
 */
package com.galtaLin;

import android.os.Handler;
import android.os.Message;

final class AddCardHandler extends Handler {
    protected AddCardHandler() {
    }

    @Override
    public final void handleMessage(final Message msg) {
        switch (msg.what) {
            // Message 1010 triggers the wallet client, if one exists.
            case 1010: {
                // The client is static and may not have been created yet, so it is null-checked
                // before use.
                if (AddCardActivity.walletClient != null) {
                    AddCardActivity.walletClient.connect();
                    break;
                }
                break;
            }
        }
    }
}
