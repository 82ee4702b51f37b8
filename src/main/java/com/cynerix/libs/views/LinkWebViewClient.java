/*
 * WebViewClient for WebViewActivity that routes each link by its URL. Dial, SMS and navigation
 * links are handed to other apps as intents. A link containing closeWebView=true finishes the
 * activity, and every other link loads in the same WebView. A load error reveals the activity's
 * refresh button, and RefreshClickListener hides it again.
 */
package com.cynerix.libs.views;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.cynerix.libs.util.DebugLog;

@SuppressWarnings("deprecation")
final class LinkWebViewClient extends WebViewClient {
  final WebViewActivity activity;

  LinkWebViewClient(final WebViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onReceivedError(final WebView view, final int errorCode,
      final String description, final String failingUrl) {
    DebugLog.logDebug(this, "error code:" + errorCode);
    super.onReceivedError(view, errorCode, description, failingUrl);
    // The refresh button is shown only after a failed load.
    this.activity.refreshButton.setVisibility(View.VISIBLE);
  }

  @Override
  public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
    DebugLog.logDebug(this, "url:" + url);
    // The checks run in order and the first match wins; a tel: URL that also contains
    // closeWebView=true dials and does not close the page.
    if (url.startsWith("tel:")) {
      final Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
      startIfHandled(intent);
    } else if (url.startsWith("sms:")) {
      final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
      startIfHandled(intent);
    } else if (url.startsWith("waze://?")) {
      DebugLog.logDebug(this.activity, "launch nav with uri: " + url);
      final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
      startIfHandled(intent);
    } else if (url.startsWith("http://maps.google.com/")
        && url.contains("directionsmode=driving")) {
      DebugLog.logDebug(this.activity, "launch nav with uri: " + url);
      final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
      startIfHandled(intent);
    } else if (url.contains("closeWebView=true") == true) {
      this.activity.finishActivity();
    } else {
      view.loadUrl(url);
    }

    // Returning true for every URL means the WebView never loads a link by itself, which is why
    // the else branch calls loadUrl.
    return true;
  }

  /** A link may have no app to handle it; the exception is logged so the page stays open. */
  private void startIfHandled(final Intent intent) {
    try {
      this.activity.startActivity(intent);
    } catch (final Exception e) {
      DebugLog.logDebug(this.activity, "Exception: " + e);
    }
  }

}
