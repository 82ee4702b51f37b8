package com.galtaLin;

import android.view.View;

final class ShareOptionOneClickListener
    implements android.view.View.OnClickListener
{
    final ShareActivity activity;

    ShareOptionOneClickListener(ShareActivity shareActivity)
    {
        this.activity = shareActivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.shareVia(1);
    }
}
