package com.galtaLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.webkit.WebView;

import com.cynerix.libs.EventConstants;
import com.cynerix.libs.ViewIds;
import com.cynerix.libs.views.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The screens in the manifest that no job test opens start with their resources: the second launcher forwards
 * to the main screen, the library's browser loads its page and closes on its broadcast, the share screen shows its
 * share buttons.
 */
public class ScreensTest extends AppTest
{
	@Test
	public void otherScreensStart() throws Exception
	{
		LaunchingActivity launching = Robolectric.buildActivity(LaunchingActivity.class).setup().get();
		assertEquals(NewMainActivity.class.getName(),
				shadowOf(launching).getNextStartedActivity().getComponent().getClassName());
		assertTrue(launching.isFinishing());

		String page = server.getUrl() + "/app";
		WebViewActivity browser = Robolectric.buildActivity(WebViewActivity.class,
				new Intent().putExtra("url", page)).setup().get();
		assertEquals(page, shadowOf((WebView) browser.findViewById(ViewIds.webview)).getLastLoadedUrl());
		// A text or phone link on a device with no app for it is handled and leaves the page open.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		WebView web = (WebView) browser.findViewById(ViewIds.webview);
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "sms:4155550114"));
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:4155550114"));
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
		LocalBroadcastManager.getInstance(browser).sendBroadcast(new Intent(EventConstants.closeWebViewAction));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(browser.isFinishing());

		ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
		assertTrue(share.findViewById(R.id.inviteSMSButton).isShown());
	}
}
