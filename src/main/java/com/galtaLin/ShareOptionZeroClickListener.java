package com.galtaLin;

import android.view.View;

final class ShareOptionZeroClickListener
    implements android.view.View.OnClickListener
{
    final ShareActivity activity;

    ShareOptionZeroClickListener(ShareActivity shareActivity)
    {
        this.activity = shareActivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.shareVia(0);
    }
}
