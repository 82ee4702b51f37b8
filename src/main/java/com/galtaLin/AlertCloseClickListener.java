package com.galtaLin;

import android.view.View;

import com.galtaLin.init.ActivityLauncher;

final class AlertCloseClickListener
    implements android.view.View.OnClickListener
{
    final AlertActivity activity;

    AlertCloseClickListener(AlertActivity alertactivity)
    {
        this.activity = alertactivity;
    }

    @Override
    public final void onClick(View view)
    {
        ActivityLauncher.openInvite(activity);
        activity.finishWithResult(-1);
    }
}
