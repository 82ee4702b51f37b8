/*
 * Mirrors WebView loading progress into WebViewActivity's window progress bar, showing the bar
 * while loading and hiding it at completion.
 */
package com.cynerix.libs.views;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class ProgressWebChromeClient extends WebChromeClient {
  final WebViewActivity activity;

  ProgressWebChromeClient(final WebViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onProgressChanged(final WebView view, final int progress) {
    // WebView reports 0 to 100, but the window bar runs from 0 to 10000, so 45 becomes 4500.
    this.activity.setProgress(progress * 100);
    // Only exactly 100 hides both indicators; every lower value shows them.
    if (progress == 100) {
      this.activity.setProgressBarIndeterminateVisibility(false);
      this.activity.setProgressBarVisibility(false);
    } else {
      this.activity.setProgressBarIndeterminateVisibility(true);
      this.activity.setProgressBarVisibility(true);
    }
  }
}
