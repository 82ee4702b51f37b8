/*
 * Passes each result code and bundle sent through this ResultReceiver, along with the owning
 * fragment, to the static LoginFragment.handleResult, running on the handler supplied at
 * construction.
 */
package com.galtaLin.views.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

class LoginResultReceiver extends ResultReceiver {
    final LoginFragment owner;

    LoginResultReceiver(LoginFragment owner, Handler handler) {
        super(handler);
        this.owner = owner;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        super.onReceiveResult(resultCode, resultData);
        LoginFragment.handleResult(owner, resultCode, resultData);
    }
}
