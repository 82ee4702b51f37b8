/*
 * Click handler for the right button of the two-button layout; it tells the host to hide loading.
 */
package com.cynerix.libs.views;

import android.view.View;
import android.view.View.OnClickListener;

final class ConfirmClickListener implements OnClickListener {
  final ServerNotificationDialog fragment;

  ConfirmClickListener(final ServerNotificationDialog fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(final View v) {

    // listener stays null until onAttach, so a click before that does nothing.
    if (this.fragment.listener != null) {
      this.fragment.listener.hideLoading();
    }
  }
}
