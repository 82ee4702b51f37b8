package com.galtaLin;

import android.view.View;

final class AlertCancelClickListener2
    implements android.view.View.OnClickListener
{
    final AlertActivity activity;

    AlertCancelClickListener2(AlertActivity alertActivity)
    {
        this.activity = alertActivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.finishWithResult(-1);
    }
}
