/*
 * Click handler for the one-button layout's button; it asks the host to dismiss.
 */
package com.cynerix.libs.views;

import android.view.View;
import android.view.View.OnClickListener;

final class RetryClickListener implements OnClickListener {
  final ServerNotificationDialog fragment;

  RetryClickListener(final ServerNotificationDialog fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(final View v) {

    // listener stays null until onAttach, so a click before that does nothing.
    if (this.fragment.listener != null) {
      this.fragment.listener.dismiss();
    }
  }
}
