/*
 * Activity that shows one web page. It loads the URL from the launching intent's url extra and
 * shows load progress in the window progress bar. LinkWebViewClient routes links, and
 * UpdateReceiver listens for a local closeWebViewAction broadcast. Both close the page through
 * finishActivity.
 */
package com.cynerix.libs.views;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import com.cynerix.libs.EventConstants;
import com.cynerix.libs.LayoutIds;
import com.cynerix.libs.ViewIds;
import com.cynerix.libs.util.DebugLog;

public class WebViewActivity extends FragmentActivity {
  /**
   * Package fields so LinkWebViewClient and RefreshClickListener can reach the view and button
   * directly.
   */
  WebView webView = null;
  Button refreshButton;
  private String url = "";
  /**
   * Created with the activity, so the same instance is registered in onCreate and unregistered in
   * onDestroy.
   */
  private final BroadcastReceiver updateReceiver = new UpdateReceiver(this);

  /**
   * Public entry point that link handling and the close broadcast both use to end the page.
   */
  public void finishActivity() {
    DebugLog.logDebug(this, "called");
    this.finish();
  }

  @Override
  public void onBackPressed() {
    DebugLog.logDebug(this, "called");
    // nothing need be done
  }

  @Override
  public void onCreate(final Bundle state) {

    super.onCreate(state);
    // Must come before setContentView, or Android throws; it enables the bar that
    // ProgressWebChromeClient drives.
    this.requestWindowFeature(Window.FEATURE_PROGRESS);
    this.setContentView(LayoutIds.web_view);
    this.setProgressBarVisibility(true);
    // Registered for the whole lifetime, so a close broadcast finishes the page even while it is
    // paused.
    LocalBroadcastManager.getInstance(this).registerReceiver(this.updateReceiver,
        new IntentFilter(EventConstants.closeWebViewAction));
    this.setTitle("Example Rides");
    this.webView = (WebView) this.findViewById(ViewIds.webview);
    this.refreshButton = (Button) this.findViewById(ViewIds.refresh);
    final Intent intent = this.getIntent();
    if (intent != null) {
      // getStringExtra returns null when the extra is absent, and onResume passes that value
      // straight to loadUrl.
      this.url = intent.getStringExtra("url");
    }
    this.refreshButton.setOnClickListener(new RefreshClickListener(this));
    this.webView.getSettings().setJavaScriptEnabled(true);
    this.webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
    // No cache mode makes every load go to the network, so the refresh button always refetches.
    this.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    this.webView.getSettings().setDomStorageEnabled(true);
    this.webView.getSettings().setDatabaseEnabled(true);
    this.webView.getSettings().setAppCacheEnabled(true);
    this.webView.setWebViewClient(new LinkWebViewClient(this));
    this.webView.setWebChromeClient(new ProgressWebChromeClient(this));

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    DebugLog.logDebug(this, "called");
    // unregister the receive data brodcast
    LocalBroadcastManager.getInstance(this).unregisterReceiver(this.updateReceiver);
  }

  @Override
  protected void onResume() {
    super.onResume();
    DebugLog.logDebug(this, "called");

    // Loading in onResume reloads the start URL each time the activity returns to the front,
    // dropping any page the user had navigated to.
    this.webView.loadUrl(this.url);
  }
}
