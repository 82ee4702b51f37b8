/*
 * Click handler for the left button of the two-button layout. It sends the dialog's phoneNumber as
 * the phoneNo extra in a local broadcast, with the groupSmsKey string set as the action twice.
 */
package com.cynerix.libs.views;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.View.OnClickListener;
import com.cynerix.libs.EventConstants;

final class CallClickListener implements OnClickListener {
  final ServerNotificationDialog fragment;

  CallClickListener(final ServerNotificationDialog fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(final View v) {
    final Intent intent = new Intent(EventConstants.groupSmsKey);
    intent.setAction(EventConstants.groupSmsKey);
    intent.putExtra("phoneNo", this.fragment.phoneNumber);

    // The broadcast stays inside this app, so only receivers registered with LocalBroadcastManager
    // for that action get the number.
    LocalBroadcastManager.getInstance(this.fragment.getActivity()).sendBroadcast(intent);
  }
}
