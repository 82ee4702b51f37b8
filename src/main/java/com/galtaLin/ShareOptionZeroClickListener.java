package com.galtaLin;

import android.view.View;

final class ShareOptionZeroClickListener
    implements android.view.View.OnClickListener
{
    final ShareActivity activity;

    ShareOptionZeroClickListener(ShareActivity shareactivity)
    {
        this.activity = shareactivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.shareVia(0);
    }
}
