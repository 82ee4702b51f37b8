/*
 * Watches load progress for the terms WebView. At 100 it hides the spinner and shows the page, or
 * shows the error text if TermsWebViewClient has set loadFailed.
 */
package com.galtaLin.views.fragments;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class TermsChromeClient extends WebChromeClient {
	final TermsFragment fragment;

	TermsChromeClient(TermsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onProgressChanged(WebView view, int newProgress) {
		if (newProgress == 100) {
			fragment.progressBar.setVisibility(View.GONE);

			if (!fragment.loadFailed) {
				fragment.webView.setVisibility(View.VISIBLE);
			}
			else {
				fragment.errorView.setVisibility(View.VISIBLE);
			}
		}
	}
}
