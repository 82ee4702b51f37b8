package com.galtaLin;

import android.view.View;

final class AlertActivityClickListener10
    implements android.view.View.OnClickListener
{
    final AlertActivity activity;

    AlertActivityClickListener10(AlertActivity alertActivity)
    {
        this.activity = alertActivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.finishWithResult(10);
    }
}
