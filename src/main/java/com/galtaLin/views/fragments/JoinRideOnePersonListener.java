/*
 * Handles the one-person choice of the JOIN_RIDE dialog: it asks the account manager to join the
 * fragment's requestId with the count "1", then dismisses the dialog.
 */
package com.galtaLin.views.fragments;

import android.view.View;

import com.galtaLin.manager.ManagerHolder;

final class JoinRideOnePersonListener implements View.OnClickListener {
    final AlertFragment fragment;

    JoinRideOnePersonListener(AlertFragment alertFragment) {
        fragment = alertFragment;
    }

    @Override
    public final void onClick(View view) {
        ManagerHolder.getInstance().getAccount().joinRide(fragment.requestId, "1");
        fragment.dismiss();
    }
}
