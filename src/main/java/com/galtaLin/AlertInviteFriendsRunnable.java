package com.galtaLin;

import android.view.View;
import com.galtaLin.data.InviteStrings;

final class AlertInviteFriendsRunnable
    implements Runnable
{
    final AlertActivity activity;

    AlertInviteFriendsRunnable(AlertActivity alertActivity)
    {
        this.activity = alertActivity;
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
