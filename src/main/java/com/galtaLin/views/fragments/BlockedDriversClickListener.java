package com.galtaLin.views.fragments;

import android.view.View;

final class BlockedDriversClickListener implements View.OnClickListener {
    final AccountProfileFragment fragment;

    BlockedDriversClickListener(AccountProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int stateBlockedDrivers = 2;
        this.fragment.state = stateBlockedDrivers;
        this.fragment.saveButton.setVisibility(View.GONE);
        this.fragment.viewFlipper.showNext();
        this.fragment.viewFlipper.showNext();
    }
}
