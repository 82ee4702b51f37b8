package com.galtaLin;

import android.view.View;

final class ShareOptionFourClickListener
    implements android.view.View.OnClickListener
{
    final ShareActivity activity;

    ShareOptionFourClickListener(ShareActivity shareActivity)
    {
        this.activity = shareActivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.shareVia(4);
    }
}
