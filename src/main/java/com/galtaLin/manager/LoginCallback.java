package com.galtaLin.manager;

import android.os.ResultReceiver;

import com.f.util.SpLogger;
import com.galtaLin.init.AccountLoader;
import com.galtaLin.data.StartupChecklist;
import com.galtaLin.data.UserPrefs;
import com.galtaLin.util.AppConstants;
import com.cynerix.libs.network.ResponseCallback;

final class LoginCallback implements ResponseCallback {
    final AccountActions owner;
    final ResultReceiver receiver;
    final String phone, password;

    LoginCallback(AccountActions owner, ResultReceiver receiver, String phoneNumber, String password) {
        this.owner = owner;
        this.receiver = receiver;
        this.phone = phoneNumber;
        this.password = password;
    }

    @Override
    public final void onError(com.a.a.ac error) {
        SpLogger.logError(this, error);
        this.receiver.send(AppConstants.RESULT_PROGRESS_DONE, null);
        StartupChecklist.setMapReady();
    }

    @Override
    public final void onSuccess(d.b.c_2 data) {
        this.receiver.send(AppConstants.RESULT_PROGRESS_DONE, null);
        try {
            if (data.b("success")) {
                AccountLoader.loadAccount(data, phone, password);
                UserPrefs.saveUserPrefs2(password);
                this.receiver.send(AppConstants.RESULT_SIGNED_IN, null);
            } else {
                this.owner.resultBundle.putString("title", "Can't Sign In To Account");
                this.owner.resultBundle.putString("body", data.h("reason"));
                this.owner.resultBundle.putString("button", "OK");
                this.receiver.send(AppConstants.RESULT_DIALOG, this.owner.resultBundle);
            }
        } catch (d.b.b_2 e) {
            SpLogger.logError(this, e);
        }
    }
}
