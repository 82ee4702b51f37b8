package com.galtaLin;

import android.view.View;

final class AlertTwoClickListenerB
    implements android.view.View.OnClickListener
{
    final AlertActivity activity;

    AlertTwoClickListenerB(AlertActivity alertActivity)
    {
        this.activity = alertActivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.finishWithResult(2);
    }
}
