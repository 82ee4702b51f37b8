/*
 * Click handler for the single Ok button of the cancellation alert; it only tells the host to hide
 * loading.
 */
package com.cynerix.libs.views;

import android.view.View;
import android.view.View.OnClickListener;

final class CloseClickListener implements OnClickListener {
  final ServerNotificationDialog fragment;

  CloseClickListener(final ServerNotificationDialog fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(final View v) {
    this.fragment.listener.hideLoading();
  }
}
