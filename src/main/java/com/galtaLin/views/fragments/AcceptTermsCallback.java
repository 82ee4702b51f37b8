package com.galtaLin.views.fragments;

import com.cynerix.libs.network.ResponseCallback;

final class AcceptTermsCallback implements ResponseCallback {
    final TermsFragment fragment;

    AcceptTermsCallback(TermsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(com.a.a.ac error) {
    }

    @Override
    public final void onSuccess(d.b.c_2 data) {
        com.f.a.b_2.b(this, "acceptTerms:" + data.toString());
        this.fragment.listener.onTermsAccepted();
    }
}
