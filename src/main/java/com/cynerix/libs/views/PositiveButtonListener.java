/*
 * Handles the native alert's positive button, the third configured button. Its action type picks
 * among a WebViewActivity page, an outside app, or the host's showMessage or showTitle. After any
 * action type, including comm and unmatched ones, the hosting activity is finished.
 */
package com.cynerix.libs.views;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import com.f.util.SpLogger;
import com.cynerix.libs.events.ButtonAction;
import com.cynerix.libs.views.config.ActionConfig;

final class PositiveButtonListener implements DialogInterface.OnClickListener {
  final ServerNotificationDialog fragment;

  PositiveButtonListener(final ServerNotificationDialog fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(final DialogInterface dialog, final int id) {
    // Index 2 is safe because onCreateDialog adds this button only when buttons holds three or
    // more entries.
    final ActionConfig action = this.fragment.mCommand.buttons.get(2);
    SpLogger.logDebug(this.fragment, "button type is:" + action.type);
    if (action.type == ButtonAction.embeddedlink) {
      final Intent intent = new Intent(this.fragment.getActivity(), WebViewActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.putExtra("url", action.target);

      this.fragment.startActivity(intent);
    } else if (action.type == ButtonAction.externallink) {

      final Intent intent = new Intent(Intent.ACTION_VIEW);
      intent.setData(Uri.parse(action.target));

      this.fragment.startActivity(intent);

    } else if (action.type == ButtonAction.get) {
      this.fragment.listener.showMessage(action.target);

    } else if (action.type == ButtonAction.post) {
      this.fragment.listener.showTitle(action.target);

    } else if (action.type == ButtonAction.comm) {

    }
    // Finishing comes last, so the intent or callback has already been issued.
    this.fragment.getActivity().finish();
  }
}
