package com.galtaLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;

import org.junit.Test;

import java.util.concurrent.Callable;

/**
 * Job 14, sharing a ride: while the server has the ride onboard, the main menu's Share fetches the share link from
 * the server and opens the chooser with the message that carries it.
 */
public class ShareRideTest extends AppTest
{
	@Test
	public void theMenuSharesTheRideLinkThroughTheChooser() throws Exception
	{
		final NewMainActivity main = startApp(RideFlow.PHONE, "test1234");
		RideFlow.rideTo(main, "ON_RIDE_ONBOARD");
		Menu menu = shadowOf(main).getOptionsMenu();
		assertTrue(menu.findItem(R.id.action_share).isVisible());
		main.onOptionsItemSelected(menu.findItem(R.id.action_share));

		final Intent[] chooser = new Intent[1];
		waitUntil("the share chooser", new Callable<Boolean>() {
			public Boolean call()
			{
				for (Intent next = shadowOf(main).getNextStartedActivity(); next != null && chooser[0] == null;
						next = shadowOf(main).getNextStartedActivity())
				{
					if (Intent.ACTION_CHOOSER.equals(next.getAction()))
					{
						chooser[0] = next;
					}
				}
				return chooser[0] != null;
			}
		});
		Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("Follow my ride", send.getStringExtra(Intent.EXTRA_SUBJECT));
		String link = server.getUrl() + "/share/" + RideFlow.serverRide().getString("shareSecret");
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).endsWith("Follow my ride: " + link));
	}
}
