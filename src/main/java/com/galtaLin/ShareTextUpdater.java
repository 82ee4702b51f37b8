package com.galtaLin;

import android.content.Context;
import android.widget.TextView;

final class ShareTextUpdater
    implements Runnable
{
    final ShareActivity activity;
    final TextView titleView;
    final Context context;
    final TextView bodyView;

    ShareTextUpdater(ShareActivity shareActivity, TextView title, Context appContext, TextView body)
    {
        this.activity = shareActivity;
        this.titleView = title;
        this.context = appContext;
        this.bodyView = body;
    }

    @Override
    public final void run()
    {
        titleView.setText(context.getString(R.string.shareTripTitle));
        bodyView.setText(context.getString(R.string.shareSidecarBody));
    }
}
