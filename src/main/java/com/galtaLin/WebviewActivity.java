/*
 * Opens one web page chosen by the integer code extra in a WebView with JavaScript on, and sets
 * the header to the matching title. The back key walks the page history before leaving. The web
 * client, chrome client, touch listener and load runnable are each built with this activity. The
 * view fields are static, so they point to the latest instance's views. onDestroy cancels pending
 * handler work and destroys the WebView only when it still belongs to this instance.
 */
package com.galtaLin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.f.util.SpLogger;
import com.galtaLin.data.PaymentState;
import com.galtaLin.util.AppConfig;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.cookie.Cookie;

public class WebviewActivity extends Activity {
	/**
	 * Static, and reset from the intent on each onCreate.
	 */
	private static int code=-1;
	static String url="";
	static WebView webView=null;
	static ProgressBar progressBar;
	static TextView errorView;	
	Handler handler;
	/**
	 * True when the page failed to load: WebviewClient sets it on error, and
	 * WebviewProgressFinishedRunnable then shows the error view instead of the page.
	 */
	boolean pageLoaded = false;
	private static List cookies;
	private static CookieManager cookieManager;
	
	
	  @Override
	public void onBackPressed() {
		  // Steps back through the page history first; only when there is none does back close the
		  // activity.
		  if(webView.canGoBack())
			  webView.goBack();
		  else
			  super.onBackPressed();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		
		handler=new Handler();
		
		
		// copy the stored cookies into the WebView cookie store
		try{
			cookies = new ArrayList();
			cookieManager = CookieManager.getInstance();
			for(int i=0;i<cookies.size();i++){
				SpLogger.logDebug(this, "DebugU: "
						+"cookielist- "+(((Cookie)cookies.get(i)).toString()));
				String cookieString = "";
				Cookie cookie = ((Cookie)cookies.get(i));
				String domain = cookie.getDomain();
				cookieString = cookie.getName() + "=" + cookie.getValue() + "; domain=" + cookie.getDomain();
				SpLogger.logDebug(this, "DebugU: "
						+ "sanity check "+domain+" "+cookieString);
				cookieManager.setCookie(domain, cookieString);
				
			}
		  CookieSyncManager.getInstance().sync();
		}catch (Exception e){
		}	
		
		Intent data=getIntent();
		
		Bundle dataBundle=data.getExtras();
		
		// getExtras returns null when the intent has no extras, and this line then throws; a
		// bundle without the key gives code 0, the terms page.
		code=dataBundle.getInt("code");
		
		String header=null;
		// Codes 0, 2, 3, 4, 5 and 6 each map to a URL and a title; code 1 or any other value
		// leaves both url and header null.
		if(code==0)
		{
			url=AppConfig.termsUrl;
			header=getString(R.string.webviewTermsTitle);
		}
		else if(code==2)
		{
			// Each value is encoded as one path segment, e.g. last four "1234" gives historyUrl +
			// "/1234/" + cardholderName, with a space in it as %20.
			url=AppConfig.historyUrl + "/"+Uri.encode(PaymentState.lastFourDigits)+"/"+Uri.encode(PaymentState.cardholderName);
			header=getString(R.string.menuItemTripHistoryText);
		}
		else if(code==3)
		{
			url=AppConfig.donationUrl;
			header=getString(R.string.menuItemFAQText);
		}
		else if(code==4)
		{
			url=AppConfig.contactUrl;
			header=getString(R.string.menuItemContactText);
		}
		else if(code==5)
		{
			url=AppConfig.driversUrl;
			header=getString(R.string.webviewApplyDriverTitle);
		}
		else if(code==6)
		{
			url=AppConfig.suggestedDonationUrl;
			header=getString(R.string.webviewSuggestedDonations);
		}
		else
		{
			url=null;
		}

		TextView title=(TextView)this.findViewById(R.id.headerTitleWebview);
		// runOnUiThread runs this at once, since onCreate is already on the UI thread.
		runOnUiThread(new TextViewSetTextRunnable(this,title,header));
								
		SpLogger.logDebug(this, "code-"+code+" "
        	+"url|header-"+url+"|"+header);
		
		progressBar=(ProgressBar)this.findViewById(R.id.webviewProgress);
		errorView = (TextView)this.findViewById(R.id.webviewErrorView );
		webView=(WebView)findViewById(R.id.webviewContent);
		
		webView.getSettings().setJavaScriptEnabled(true);
		
		webView.setWebChromeClient(new WebviewChromeClient(this));
		
		webView.setWebViewClient(new WebviewClient(this));
		// API 10 and lower need explicit focus and touch handling
				if(AppConfig.sdkVersion<=10)
				{
					webView.requestFocus(View.FOCUS_DOWN);
					webView.setOnTouchListener(new WebviewTouchListener(this));
					
				}		
		
		// Reset before the load begins, because WebviewClient sets it only when an error occurs.
		pageLoaded=false;
		runOnUiThread(new WebviewLoadRunnable(this,code));

		((Button)this.findViewById(R.id.headerButtonBack)).setOnClickListener(new WebviewBackClickListener(this));
		
		
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		SpLogger.logDebug(this, "called");
	}

	@Override
	protected void onDestroy()
	{
		// A null token matches every pending callback and message, so all queued work on this
		// handler is dropped.
		handler.removeCallbacksAndMessages(null);
		// The static view is destroyed only if it is still this activity's own view, so an older
		// instance being destroyed late leaves a newer instance's WebView alone.
		if(webView!=null && webView==findViewById(R.id.webviewContent))
		{
			webView.destroy();
			webView=null;
			progressBar=null;
			errorView=null;
		}
		super.onDestroy();
	}


	

}
