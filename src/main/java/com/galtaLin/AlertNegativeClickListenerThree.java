package com.galtaLin;

import android.view.View;

final class AlertNegativeClickListenerThree
    implements android.view.View.OnClickListener
{
    final AlertActivity activity;

    AlertNegativeClickListenerThree(AlertActivity alertActivity)
    {
        this.activity = alertActivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.finishWithResult(-1);
    }
}
