package com.galtaLin;

import android.view.View;
import com.galtaLin.data.InviteStrings;

final class AlertInviteFriendsRunnable
    implements Runnable
{
    final AlertActivity activity;

    AlertInviteFriendsRunnable(AlertActivity alertactivity)
    {
        this.activity = alertactivity;
    }

    @Override
    public final void run()
    {
        AlertActivity.titleView.setText(InviteStrings.welcomeTitle);
        AlertActivity.bodyView.setText(InviteStrings.welcomeMessage);
        AlertActivity.topButton.setVisibility(View.GONE);
        AlertActivity.middleButton.setText("Invite Your Friends");
        AlertActivity.bottomButton.setText("No Thanks");
    }
}
