package com.galtaLin;

import android.view.View;

import com.galtaLin.init.ActivityLauncher;

final class AlertCloseClickListener
    implements android.view.View.OnClickListener
{
    final AlertActivity activity;

    AlertCloseClickListener(AlertActivity alertActivity)
    {
        this.activity = alertActivity;
    }

    @Override
    public final void onClick(View view)
    {
        ActivityLauncher.openInvite(activity);
        activity.finishWithResult(-1);
    }
}
