package com.galtaLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.galtaLin.data.RideStatusInfo;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Sharing a ride. The server's share control call matches the accepted ride with a second rider: the main
 * screen shows the share-ride bar with the server's texts and the map the shared pickup of this host, rider A: pickup A
 * (rider B would get pickup B); the bar opens the share-ride screen (its five steps), whose switch turns on with the
 * next job reply (the driver's onboard); Cancel
 * guest from the menu ends the match. Then the main menu's Share fetches the share link from the server and opens
 * the chooser with the message that carries it.
 */
public class ShareRideTest extends AppTest
{
	@Test
	public void aSharedRideAndTheShareLinkReachTheirScreens() throws Exception
	{
		final NewMainActivity main = startApp(RideFlow.PHONE, "test1234");
		RideFlow.rideTo(main, "ON_RIDE_WAITING");
		JSONObject reply = server.share("match", RideFlow.PHONE);
		assertTrue(reply.toString(), reply.getBoolean("success"));
		JSONObject shared = RideFlow.serverRide().getJSONObject("sharedRide");
		final View bar = main.findViewById(R.id.share_ride_view);
		waitUntil("the share-ride bar", new Callable<Boolean>() {
			public Boolean call() { return bar.isShown(); }
		});
		List<String> texts = visibleTexts(main);
		assertTrue(texts.toString(), texts.contains(shared.getString("statusTitle")));
		assertTrue(texts.toString(), texts.contains(shared.getString("statusBody")));

		final LatLng pickupA = waypoint(shared, "pickupA");
		final LatLng pickupB = waypoint(shared, "pickupB");
		waitUntil("the host's shared pickup marker, pickup A", new Callable<Boolean>() {
			public Boolean call() { return markerAt(main, pickupA); }
		});
		assertFalse(markerAt(main, pickupB));
		assertFalse(new RideStatusInfo(shared).isRiderB);
		assertTrue(new RideStatusInfo(new JSONObject(shared.toString()).put("isParent", false)).isRiderB);

		bar.performClick();
		ShareRideActivity screen = Robolectric.buildActivity(ShareRideActivity.class,
				RideFlow.started(main, ShareRideActivity.class)).setup().get();
		ListView steps = (ListView) screen.findViewById(R.id.shareRideList);
		assertEquals(5, steps.getAdapter().getCount());
		// a row the list hands back for reuse shows the step it is drawn for
		View reused = steps.getAdapter().getView(1, steps.getAdapter().getView(0, null, steps), steps);
		assertEquals(screen.getResources().getStringArray(R.array.share_ride_setting)[1],
				((TextView) reused.findViewById(R.id.menu_item_label)).getText().toString());
		final Switch sharing = (Switch) screen.findViewById(R.id.shareRideSwitch);
		RideFlow.driverDoes("onboard");
		RideFlow.waitForAppState("ON_RIDE_ONBOARD");
		waitUntil("the share-ride switch on", new Callable<Boolean>() {
			public Boolean call() { return sharing.isChecked(); }
		});

		Menu menu = shadowOf(main).getOptionsMenu();
		assertTrue(menu.findItem(R.id.action_cancelGuest).isVisible());
		main.onOptionsItemSelected(menu.findItem(R.id.action_cancelGuest));
		waitUntil("the share-ride bar and switch off", new Callable<Boolean>() {
			public Boolean call() { return !bar.isShown() && !sharing.isChecked(); }
		});
		assertFalse(RideFlow.serverRide().getJSONObject("sharedRide").getBoolean("isMatched"));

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

	private static LatLng waypoint(JSONObject shared, String name) throws Exception
	{
		JSONObject point = shared.getJSONObject("waypoints").getJSONObject(name);
		return new LatLng(Double.parseDouble(point.getString("lat")), Double.parseDouble(point.getString("lng")));
	}

	private static boolean markerAt(NewMainActivity main, LatLng position)
	{
		for (Marker marker : RideFlow.map(main).getMarkers())
		{
			if (position.equals(marker.getPosition()))
			{
				return true;
			}
		}
		return false;
	}
}
