package com.galtaLin.views.fragments;

import android.view.View;

import com.galtaLin.init.ActivityLauncher;

final class RideHistoryClickListener implements View.OnClickListener {
    final AccountProfileFragment fragment;

    RideHistoryClickListener(AccountProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ActivityLauncher launcher = new ActivityLauncher();
        launcher.openWebview(2);
    }
}
