package com.galtaLin.manager;

import android.os.ResultReceiver;

import com.f.util.SpLogger;
import com.galtaLin.R;
import com.galtaLin.util.AppConstants;
import com.cynerix.libs.network.ResponseCallback;

final class ResetPasswordCallback implements ResponseCallback {
    final AccountActions owner;
    final ResultReceiver receiver;

    ResetPasswordCallback(AccountActions owner, ResultReceiver receiver) {
        this.owner = owner;
        this.receiver = receiver;
    }

    @Override
    public final void onError(com.a.a.ac error) {
        this.receiver.send(AppConstants.RESULT_NETWORK_ERROR, null);
    }

    @Override
    public final void onSuccess(d.b.c_2 data) {

        try {
            boolean success = data.b("success");
            String reason = data.h("reason");
            if (success) {

                this.owner.accountState.password = "";
                this.owner.resultBundle.putString("title", "Reset Password");
                this.owner.resultBundle.putString("body", this.owner.getContext().getString(R.string.passwordResetConfirmBody));
                this.owner.resultBundle.putString("button", this.owner.getContext().getString(R.string.passwordResetConfirmMessageButton));
                this.receiver.send(AppConstants.RESULT_DIALOG, this.owner.resultBundle);
            } else {
                this.owner.resultBundle.putString("message", reason);
                this.receiver.send(AppConstants.RESULT_ERROR, this.owner.resultBundle);
            }
        } catch (d.b.b_2 e) {
            SpLogger.logDebug(this, "DebugU: jsonException "+e);

        }
        this.receiver.send(AppConstants.RESULT_PROGRESS_DONE, null);


    }
}
