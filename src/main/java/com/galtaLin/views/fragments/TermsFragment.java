/*
 * Shows the terms page in a WebView with an agree button, and opens a full-screen notice dialog
 * over it on each view creation. The load outcome flows through shared fields: TermsWebViewClient
 * sets loadFailed, and TermsChromeClient reads it at full progress to choose between the page and
 * the error text. The dialog is kept in noticeDialog so onDestroyView() can dismiss it along with
 * the view. onAttach() requires a FragmentListener host and syncs the WebView cookie store.
 */
package com.galtaLin.views.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.f.util.SpLogger;
import com.cynerix.libs.views.BaseFragment;
import com.galtaLin.R;
import com.galtaLin.util.AppConfig;
import com.galtaLin.views.fragments.listeners.FragmentListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.cookie.Cookie;

public final class TermsFragment extends BaseFragment {
	FragmentListener listener;
	TextView errorView;
	ProgressBar progressBar;
	private Button agreeButton;
	WebView webView = null;
	/**
	 * Only the value 2 sends the load through LoadTermsPageTask on a new thread; any other value
	 * loads url directly in onCreateView().
	 */
	private int mode = -1;
	String url = "";
	/**
	 * Reset to false before each load, set by TermsWebViewClient.onReceivedError() and read by
	 * TermsChromeClient.
	 */
	boolean loadFailed = false;
	private List cookies;
	private Dialog noticeDialog;
	
	public TermsFragment() {}

	void finishActivity() {
		getActivity().finish();
	}

	@Override
	public void onDestroyView() {
		// Dismissing here keeps the dialog's window from outliving the view it was opened with.
		if (noticeDialog != null && noticeDialog.isShowing()) {
			noticeDialog.dismiss();
		}
		noticeDialog = null;
		super.onDestroyView();
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		SpLogger.logDebug(this, "DebugU: ------HelpAboutFragment onCreateView-----");

		View rootView = inflater.inflate(R.layout.activity_updated_terms, container, false);
		SpLogger.logDebug(this, "DebugU: ------HelpAboutFragment initView-----");
		agreeButton = (Button) rootView.findViewById(R.id.agreeTermsButton);
		progressBar = (ProgressBar) rootView.findViewById(R.id.webviewProgress);
		errorView = (TextView) rootView.findViewById(R.id.webviewErrorView);
		agreeButton.setOnClickListener(new AcceptTermsClickListener(this));
		
		// A new dialog is shown on every onCreateView(), so it appears again whenever the view is
		// recreated.
		final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		dialog.setContentView(R.layout.updated_terms_dialog);
        Button dialogButton = (Button) dialog.findViewById(R.id.updatedTermsAcknowledgeButton);
        dialogButton.setOnClickListener(new DismissDialogClickListener(this, dialog));
        dialog.show();
        noticeDialog = dialog;

		webView = (WebView) rootView.findViewById(R.id.webviewContent);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new TermsChromeClient(this));
		webView.setWebViewClient(new TermsWebViewClient(this));
		// Only on SDK 10 or lower does the WebView request focus now and again on each touch down
		// or up.
		if (AppConfig.sdkVersion <= 10) {
			webView.requestFocus(View.FOCUS_DOWN);
			webView.setOnTouchListener(new WebTouchListener(this));
		}

		String termsUrl = AppConfig.termsUrl;
		int loadMode = this.mode;
		this.url = termsUrl;
		loadFailed = false;
		if(loadMode == 2){
			new Thread(new LoadTermsPageTask(this)).start();
		} else {
			webView.loadUrl(url);
		}
		return rootView;
	}

	@Override
	public final void onAttach(Activity activity) {
		SpLogger.logDebug(this,"DebugU: ------HelpAboutFragment onAttach-----");
		
		super.onAttach(activity);
		try {
			listener = (FragmentListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement FragmentListener");
		}
		
		try	{
			cookies = new ArrayList();
			for (int i = 0; i < cookies.size(); i++) {
				if (AppConfig.debugMode){
					Log.v("UpdateTermsFragment", "DebugU: cookielist- " + ((Cookie) cookies.get(i)).toString());
				}

				Cookie cookie = (Cookie) cookies.get(i);
				String domain = cookie.getDomain();
				// Each cookie becomes a "name=value; domain=d" string and is set for its own
				// domain in the WebView CookieManager.
				String cookieString = cookie.getName() + "=" + cookie.getValue() + "; domain=" + cookie.getDomain();
				Log.v("UpdateTermsFragment", "DebugU: sanity check " + domain + " " + cookieString);
				CookieManager.getInstance().setCookie(domain, cookieString);
			}
	
			// CookieSyncManager.getInstance() throws IllegalStateException until createInstance()
			// has been called; the catch below absorbs that.
			CookieSyncManager.getInstance().sync();
		} catch (IllegalStateException ise){
			// ignored
		}
	}
}
