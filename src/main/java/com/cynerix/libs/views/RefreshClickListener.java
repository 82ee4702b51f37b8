/*
 * Click handler for WebViewActivity's refresh button; it reloads the current page and hides the
 * button again.
 */
package com.cynerix.libs.views;

import android.view.View;
import android.view.View.OnClickListener;

final class RefreshClickListener implements OnClickListener {
  final WebViewActivity activity;

  RefreshClickListener(final WebViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(final View v) {
    this.activity.webView.reload();
    // Hiding the button leaves only a new load error to show it again.
    this.activity.refreshButton.setVisibility(View.GONE);
  }
}
