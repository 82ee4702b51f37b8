/*
 * Passes each result code and bundle sent through this ResultReceiver to
 * AddCardFragment.onAddCardResult, running on the handler supplied at construction.
 */
package com.galtaLin.views.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

class AddCardResultReceiver extends ResultReceiver {
    final AddCardFragment owner;

    AddCardResultReceiver(AddCardFragment owner, Handler handler) {
        super(handler);
        this.owner = owner;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        super.onReceiveResult(resultCode, resultData);
        owner.onAddCardResult(resultCode, resultData);
    }
}
