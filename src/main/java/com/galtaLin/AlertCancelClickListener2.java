package com.galtaLin;

import android.view.View;

final class AlertCancelClickListener2
    implements android.view.View.OnClickListener
{
    final AlertActivity activity;

    AlertCancelClickListener2(AlertActivity alertactivity)
    {
        this.activity = alertactivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.finishWithResult(-1);
    }
}
