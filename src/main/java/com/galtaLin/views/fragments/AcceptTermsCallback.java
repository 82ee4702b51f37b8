package com.galtaLin.views.fragments;

import com.cynerix.libs.network.ResponseCallback;

final class AcceptTermsCallback implements ResponseCallback {
    final TermsFragment fragment;

    AcceptTermsCallback(TermsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(com.android.volley.VolleyError error) {
    }

    @Override
    public final void onSuccess(org.json.JSONObject data) {
        com.f.util.SpLogger.logDebug(this, "acceptTerms:" + data.toString());
        this.fragment.listener.onTermsAccepted();
    }
}
