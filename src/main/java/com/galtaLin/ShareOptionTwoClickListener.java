package com.galtaLin;

import android.view.View;

final class ShareOptionTwoClickListener
    implements android.view.View.OnClickListener
{
    final ShareActivity activity;

    ShareOptionTwoClickListener(ShareActivity shareActivity)
    {
        this.activity = shareActivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.shareVia(2);
    }
}
