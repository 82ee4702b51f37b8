package com.galtaLin;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.f.util.SpLogger;

/**
 * Marks a failed load on the activity (pageLoaded, read by WebviewProgressFinishedRunnable as
 * "failed") and shows the error view in place of the spinner.
 */
final class WebviewClient extends WebViewClient
{
	final WebviewActivity activity;

	WebviewClient(WebviewActivity webviewActivity)
	{
		this.activity = webviewActivity;
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
	{
		SpLogger.logDebug(this, "error " + errorCode + " " + description + " " + failingUrl);
		activity.pageLoaded = true;
		activity.runOnUiThread(new WebviewProgressShowRunnable(this));
	}
}
