package com.galtaLin;

import android.view.View;

final class ShareFinishClickListener
    implements android.view.View.OnClickListener
{
    final ShareActivity activity;

    ShareFinishClickListener(ShareActivity shareActivity)
    {
        this.activity = shareActivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.finish();
    }
}
