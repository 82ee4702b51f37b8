package com.galtaLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;

import com.galtaLin.state.SCState;
import com.galtaLin.util.AppConfig;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

/**
 * Ride progress: the driver's moves on the server (arrive, onboard, finish) reach the app through the
 * realtime channel and the reestablish poll, and the screen follows: the car stands at the pickup, the onboard trip
 * counts down to the dropoff. The main screen, closed mid-ride and opened again by the launcher in the same process,
 * shows the ride, and the finished ride opens the end-of-ride payment screen from it.
 */
public class RideProgressTest extends AppTest
{
	@Test
	public void theScreenFollowsTheRideToThePayment() throws Exception
	{
		final NewMainActivity main = startApp(RideFlow.PHONE, "test1234");
		RideFlow.rideTo(main, "ON_RIDE_WAITING");
		final GoogleMap map = RideFlow.map(main);

		RideFlow.driverDoes("arrive");
		waitUntil("the car at the pickup", new Callable<Boolean>() {
			public Boolean call() { return car(map) != null && car(map).getPosition().equals(new LatLng(37.788, -122.4075)); }
		});
		assertTrue(visibleTexts(main).contains("Daniel is 1 min from pickup"));

		RideFlow.driverDoes("onboard");
		waitUntil("the onboard trip", new Callable<Boolean>() {
			public Boolean call() { return RideFlow.bookingState() == SCState.SCStateOnboard; }
		});
		waitUntil("the time to the dropoff", new Callable<Boolean>() {
			public Boolean call() { return visibleTexts(main).toString().contains("Arriving in "); }
		});
		Menu menu = shadowOf(main).getOptionsMenu();
		assertTrue(menu.findItem(R.id.action_share).isVisible());

		// Android closes the main screen mid-ride; the launcher opens a new one in the same process.
		main.finish();
		mainScreen.pause().stop().destroy();
		StartUp launcher = Robolectric.buildActivity(StartUp.class).setup().get();
		final NewMainActivity again = Robolectric
				.buildActivity(NewMainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
		waitUntil("the ride on the new main screen", new Callable<Boolean>() {
			public Boolean call()
			{
				return visibleTexts(again).contains("Daniel") && visibleTexts(again).contains("Your Ride");
			}
		});
		waitUntil("the new main screen on the realtime channel", new Callable<Boolean>() {
			public Boolean call() throws Exception
			{
				return server.state().getJSONObject("channels").getJSONObject("server_" + AppConfig.deviceId).getBoolean("subscribed");
			}
		});

		RideFlow.driverDoes("finish");
		RideFlow.started(again, EndRidePaymentActivity.class);
		assertEquals(SCState.SCEndRidePayment, RideFlow.bookingState());
		assertEquals("CLOSED_RIDE_PAYMENT", RideFlow.serverRide().getString("state"));
	}

	/** The one car the map shows during a ride: the assigned driver's. */
	private static Marker car(GoogleMap map)
	{
		Marker car = null;
		for (Marker marker : map.getMarkers())
		{
			if (marker.isVisible())
			{
				car = marker;
			}
		}
		return car;
	}
}
