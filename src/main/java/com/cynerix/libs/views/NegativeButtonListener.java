/*
 * Handles the native alert's negative button, the first configured button. It reads that button's
 * action type and target from the dialog's message. An embeddedlink target opens in
 * WebViewActivity, and an externallink target opens in whatever app handles its URI. For get and
 * post actions the target goes to the host's showMessage or showTitle.
 */
package com.cynerix.libs.views;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import com.f.util.SpLogger;
import com.cynerix.libs.events.ButtonAction;
import com.cynerix.libs.views.config.ActionConfig;

final class NegativeButtonListener implements DialogInterface.OnClickListener {
  final ServerNotificationDialog fragment;

  NegativeButtonListener(final ServerNotificationDialog fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(final DialogInterface dialog, final int which) {
    // Index 0 is safe because onCreateDialog adds this button only when buttons has at least one
    // entry.
    final ActionConfig action = this.fragment.mCommand.buttons.get(0);
    SpLogger.logDebug(this.fragment, "button type is:" + action.type);

    if (action.type == ButtonAction.embeddedlink) {
      final Intent intent = new Intent(this.fragment.getActivity(), WebViewActivity.class);
      // The NEW_TASK flag lets WebViewActivity start as the activity that owns this dialog
      // finishes just after.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.putExtra("url", action.target);

      this.fragment.startActivity(intent);
    } else if (action.type == ButtonAction.externallink) {
      final Intent intent = new Intent(Intent.ACTION_VIEW);
      intent.setData(Uri.parse(action.target));

      this.fragment.startActivity(intent);
    } else if (action.type == ButtonAction.get) {
      // The host callback receives the raw target string; no URL is opened for get or post.
      this.fragment.listener.showMessage(action.target);
    } else if (action.type == ButtonAction.post) {
      this.fragment.listener.showTitle(action.target);
    } else if (action.type == ButtonAction.comm) {
    }
    // Every branch, including comm and unknown types, ends by calling finish on the activity.
    this.fragment.getActivity().finish();
  }
}
