package com.galtaLin.manager;

import android.os.Bundle;
import android.os.ResultReceiver;

import com.errorlog.core.ErrorLog;
import com.f.util.SpLogger;
import com.galtaLin.R;
import com.galtaLin.data.AccountSession;
import com.galtaLin.data.InviteStrings;
import com.galtaLin.data.PaymentState;
import com.galtaLin.data.UserPrefs;
import com.galtaLin.util.AppConstants;
import com.cynerix.libs.network.ResponseCallback;

final class SignupCallback implements ResponseCallback {
    final AccountActions owner;
    final ResultReceiver receiver;
    final String password;

    SignupCallback(AccountActions owner, ResultReceiver receiver, String password) {
        this.owner = owner;
        this.receiver = receiver;
        this.password = password;
    }

    @Override
    public final void onError(com.a.a.ac error) {
        this.receiver.send(AppConstants.RESULT_NETWORK_ERROR, null);
    }

    @Override
    public final void onSuccess(d.b.c_2 data) {
        Bundle resultBundle = new Bundle();

        try {
            this.receiver.send(AppConstants.RESULT_PROGRESS_DONE, null);
            if (data.b("success")) {
                // initialize the user's account
                AccountActions owner = this.owner;
                String password = this.password;
                SpLogger.logDebug(owner, "data:" + data.toString());
                owner.accountState.userId = data.d("UserId");
                PaymentState.selectedCardIndex = data.d("UserId");
                PaymentState.lastFourDigits = data.h("Name");
                PaymentState.setLoading(true);
                AccountSession.userName = data.h("Name");
                owner.accountState.phoneNumber = data.h("PhoneNumber");
                AccountSession.userEmail = data.h("EmailAddr");
                AccountSession.defaultCardIndex = data.d("AccountBalance");
                owner.accountState.password = password;
                owner.accountState.signedIn = true;

                PaymentState.lastFourDigits = data.h("PhoneNumber");
                PaymentState.cardholderName = password;
                try {
                    d.b.c_2 invite = data.f("invitation");
                    InviteStrings.welcomeShown = true;
                    InviteStrings.welcomeTitle = invite.h("title");
                    InviteStrings.welcomeMessage = invite.h("body");
                    InviteStrings.welcomeCount = invite.d("receivedCredit");
                } catch (d.b.b_2 e) {
                    SpLogger.logDebug(owner, "DebugU createAccount - not invited" + e);
                }
                // try fiksu
                try {
                    com.fiksu.asotracking.m.a(this.owner.getContext(), Integer.toString(this.owner.accountState.userId));
                } catch (Exception e) {
                    SpLogger.logDebug(this, "Fiksu Exception loginActivity");
                    ErrorLog.logException("LoginActivity", "Fiksu-UploadRegistrationEvent Exception", e);
                }

                AccountSession.rideActive = true;
                UserPrefs.saveUserPrefs2(password);
                this.receiver.send(AppConstants.RESULT_SIGNED_IN, null);
            } else {
                //error
                resultBundle.putString("message", data.h("reason"));
                this.receiver.send(AppConstants.RESULT_PROGRESS_DONE, null);
                this.receiver.send(AppConstants.RESULT_ERROR, resultBundle);
            }
        } catch (d.b.b_2 e) {
            SpLogger.logDebug(this, "DebugU createAccount JSONException " + e);
            //error
            resultBundle.putString("message", this.owner.getContext().getString(R.string.fatalErrorSupportRequired));
            this.receiver.send(AppConstants.RESULT_PROGRESS_DONE, null);
            this.receiver.send(AppConstants.RESULT_ERROR, resultBundle);

        }
    }
}
