package com.galtaLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.galtaLin.init.ActivityLauncher;
import com.galtaLin.util.AppConfig;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.Callable;

/**
 * Web pages: each code ActivityLauncher.openWebview passes loads its page with its title, and the main
 * screen's FAQ and Suggested Payments menu items open theirs; trip history posts the account's credentials and shows
 * the page the server answers, also for a password with a space; a failed load shows the error view. The
 * password change runs last, since the tests share one server.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class WebviewTest extends AppTest
{
	private static WebviewActivity open(int code)
	{
		ActivityLauncher.openWebview(code);
		return started();
	}

	private static WebviewActivity started()
	{
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
	}

	private static void assertPage(WebviewActivity web, String url, String title)
	{
		WebView view = (WebView) web.findViewById(R.id.webviewContent);
		assertEquals(url, shadowOf(view).getLastLoadedUrl());
		assertEquals(title, ((TextView) web.findViewById(R.id.headerTitleWebview)).getText());
		shadowOf(view).getWebChromeClient().onProgressChanged(view, 100);
		assertEquals(View.GONE, web.findViewById(R.id.webviewErrorView).getVisibility());
	}

	@Test
	public void eachCodeLoadsItsPage() throws Exception
	{
		NewMainActivity main = startApp("4155550100", "test1234");
		String[][] pages = { { "0", AppConfig.termsUrl, "Terms of Service" },
				{ "4", AppConfig.contactUrl, "Contact Us" }, { "5", AppConfig.driversUrl, "Apply to Drive" } };
		for (String[] page : pages)
		{
			assertPage(open(Integer.parseInt(page[0])), page[1], page[2]);
		}
		Menu menu = shadowOf(main).getOptionsMenu();
		main.onOptionsItemSelected(menu.findItem(R.id.action_faq));
		assertPage(started(), AppConfig.donationUrl, "FAQ");
		main.onOptionsItemSelected(menu.findItem(R.id.action_donation));
		assertPage(started(), AppConfig.suggestedDonationUrl, "Suggested Payments");

		final WebviewActivity history = open(2);
		final ShadowWebView shadow = shadowOf((WebView) history.findViewById(R.id.webviewContent));
		waitUntil("the trip history page", new Callable<Boolean>() {
			public Boolean call() { return shadow.getLastLoadDataWithBaseURL() != null; }
		});
		assertEquals(AppConfig.historyUrl + "/4155550100/test1234", shadow.getLastLoadDataWithBaseURL().baseUrl);
		assertTrue(shadow.getLastLoadDataWithBaseURL().data.contains("You have no trips yet."));

		WebView view = (WebView) history.findViewById(R.id.webviewContent);
		shadow.getWebViewClient().onReceivedError(view, -2, "net::ERR_NAME_NOT_RESOLVED", AppConfig.termsUrl);
		shadow.getWebChromeClient().onProgressChanged(view, 100);
		assertEquals(View.VISIBLE, history.findViewById(R.id.webviewErrorView).getVisibility());
		assertEquals(View.GONE, history.findViewById(R.id.webviewProgress).getVisibility());
	}

	@Test
	public void tripHistoryTakesAPasswordWithASpace() throws Exception
	{
		startApp("4155550100", "test1234");
		AccountProfileActivity profile = Robolectric.buildActivity(AccountProfileActivity.class).setup().get();
		profile.findViewById(R.id.accountPasswordRow).performClick();
		changePassword(profile, "test1234", "new pass 5", "new pass 5");
		waitUntil("the password change", new Callable<Boolean>() {
			public Boolean call() { return "Your password has been changed.".equals(ShadowToast.getTextOfLatestToast()); }
		});

		final ShadowWebView shadow = shadowOf((WebView) open(2).findViewById(R.id.webviewContent));
		waitUntil("the trip history page", new Callable<Boolean>() {
			public Boolean call() { return shadow.getLastLoadDataWithBaseURL() != null; }
		});
		assertEquals(AppConfig.historyUrl + "/4155550100/new%20pass%205", shadow.getLastLoadDataWithBaseURL().baseUrl);
		assertTrue(shadow.getLastLoadDataWithBaseURL().data.contains("You have no trips yet."));
	}
}
