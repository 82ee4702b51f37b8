/*
 * Routes WebView events for the terms page. A load error marks the fragment failed and swaps the
 * spinner for the error text. mailto links open an email compose intent and tel links open the
 * dialer. Any other link is loaded into the same WebView.
 */
package com.galtaLin.views.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class TermsWebViewClient extends WebViewClient {
	final TermsFragment fragment;

	 TermsWebViewClient(TermsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		fragment.loadFailed = true;
		fragment.progressBar.setVisibility(View.GONE);
		fragment.errorView.setVisibility(View.VISIBLE);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true for mailto and tel links tells the WebView not to load those URLs itself.
		boolean shouldReload = false;
		if (url.startsWith("mailto:")) {
			// The address is the link minus its prefix; for example, "mailto:x" gives "x".
			String localUrl = url.replace("mailto:", "");
			Intent Email = new Intent(Intent.ACTION_SEND);
			Email.putExtra(Intent.EXTRA_EMAIL, new String[] { localUrl });
			Email.setType("message/rfc822");
			try {
				fragment.startActivity(Email);
			} catch (ActivityNotFoundException e) {
				// No email app is installed; the link is ignored.
			}
			// The page is reloaded after a mailto link, but not after a tel link.
			view.reload();
			shouldReload = true;
		} else if (url.startsWith("tel:")) {
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
			try {
				fragment.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				// No dialer is installed; the link is ignored.
			}
			shouldReload = true;
		} else {
			view.loadUrl(url);
		}
		return shouldReload;
	}
}
