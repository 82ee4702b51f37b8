package com.galtaLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Help/About: the main screen's "About" menu item opens it; its rows open the home site, the terms page
 * and the app's store listing, and its footer shows the version.
 */
public class HelpAboutTest extends AppTest
{
	@Test
	public void aboutMenuOpensHelpAbout() throws Exception
	{
		NewMainActivity main = startApp("4155550100", "test1234");
		shadowOf(main).getNextStartedActivity();
		main.onOptionsItemSelected(shadowOf(main).getOptionsMenu().findItem(R.id.action_about));
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(HelpAboutActivity.class.getName(), next.getComponent().getClassName());

		HelpAboutActivity about = Robolectric.buildActivity(HelpAboutActivity.class, next).setup().get();
		assertEquals("Passenger version 1.0 (1)", ((TextView) about.findViewById(R.id.accountFooterText)).getText());

		about.findViewById(R.id.helpHomeSite).performClick();
		Intent site = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		assertEquals("http://www.rideapp.example", site.getDataString());

		about.findViewById(R.id.helpTerms).performClick();
		Intent terms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(WebviewActivity.class.getName(), terms.getComponent().getClassName());
		assertEquals(0, terms.getIntExtra("code", -1));

		about.findViewById(R.id.helpRateApp).performClick();
		assertEquals("market://details?id=com.galtaLin", shadowOf(about).getNextStartedActivity().getDataString());

		about.findViewById(R.id.headerButtonBack).performClick();
		assertTrue(about.isFinishing());
	}
}
