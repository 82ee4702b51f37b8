/*
 * Click handler that forwards any click to the payment fragment's back handling, whichever view
 * was tapped.
 */
package com.galtaLin.views.fragments;

import android.view.View;

final class DismissClickListener2 implements View.OnClickListener {

    final AccountPaymentFragment owner;

    DismissClickListener2(AccountPaymentFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.owner.handleBack();
    }
}
