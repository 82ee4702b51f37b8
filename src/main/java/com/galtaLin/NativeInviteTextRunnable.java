/*
 * Fills the native activity's title and body from the static InviteStrings welcome fields and
 * labels the right and left buttons for inviting friends.
 */
package com.galtaLin;

import com.galtaLin.data.InviteStrings;

final class NativeInviteTextRunnable implements Runnable {
    final AlertActivityNative nativeActivity;

    NativeInviteTextRunnable(final AlertActivityNative nativeActivity) {
        this.nativeActivity = nativeActivity;
    }

    @Override
    public final void run() {
        // The InviteStrings fields are read each time this runs, so the text reflects their
        // current values and not the values at construction.
        this.nativeActivity.titleView.setText(InviteStrings.welcomeTitle);
        this.nativeActivity.bodyView.setText(InviteStrings.welcomeMessage);
        this.nativeActivity.rightButton.setText("Invite Your Friends");
        this.nativeActivity.leftButton.setText("No Thanks");
    }
}
