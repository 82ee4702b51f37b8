package com.galtaLin.views.fragments;

import android.content.Intent;
import android.view.View;

import com.galtaLin.manager.ManagerHolder;
import com.galtaLin.init.ActivityLauncher;

final class FavoriteDriversClickListener implements View.OnClickListener {
    final AccountProfileFragment fragment;

    FavoriteDriversClickListener(AccountProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        new ActivityLauncher();
        Intent intent = new Intent();
        intent.setClassName(ActivityLauncher.packageName, "com.galtaLin.FavoriteDriverActivity");
        // NEW_TASK | CLEAR_TOP | NO_ANIMATION
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        ManagerHolder.getInstance().getContext().startActivity(intent);
    }
}
