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

    ShareTextUpdater(ShareActivity shareactivity, TextView textview, Context context1, TextView textview1)
    {
        this.activity = shareactivity;
        this.titleView = textview;
        this.context = context1;
        this.bodyView = textview1;
    }

    @Override
    public final void run()
    {
        titleView.setText(context.getString(R.string.shareTripTitle));
        bodyView.setText(context.getString(R.string.shareSidecarBody));
    }
}
