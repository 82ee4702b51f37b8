package com.galtaLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galtaLin.data.Driver;
import com.galtaLin.state.SCState;
import com.galtaLin.util.AppConstants;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Requesting a ride: confirm, the driver list (its Recommended / ETA / Price tabs sort it, a tap selects one
 * driver), a driver's profile and its Request button; the server's accept reaches the app over the realtime
 * channel, and the accepted driver's carousel (car, profile, stats), the ride's route and the driver's ETA show.
 */
public class RequestRideTest extends AppTest
{
	@Test
	public void theRequestedDriverAcceptsAndShowsOnTheMap() throws Exception
	{
		final NewMainActivity main = startApp(RideFlow.PHONE, "test1234");
		RideFlow.setDropoff(main, "Ferry Building");
		ListView list = RideFlow.confirm(main);
		assertEquals("[Daniel Kim, Maria Lopez, Sofia Rossi, James Chen, Aisha Patel, Marcus Johnson]", names(list));
		String byPrice = "[Daniel Kim, Maria Lopez, James Chen, Aisha Patel, Marcus Johnson, Sofia Rossi]";
		String byEta = "[Daniel Kim, Maria Lopez, Sofia Rossi, James Chen, Aisha Patel, Marcus Johnson]";
		main.findViewById(R.id.ride_price_tab).performClick();
		assertEquals(byPrice, names(list));
		main.findViewById(R.id.driver_eta_tab).performClick();
		assertEquals(byEta, names(list));
		main.findViewById(R.id.ride_price_tab).performClick();
		main.findViewById(R.id.driver_recommended_tab).performClick();
		assertEquals(byEta, names(list));

		shadowOf(list).performItemClick(list.getHeaderViewsCount() + 1);
		shadowOf(list).performItemClick(list.getHeaderViewsCount());
		waitUntil("Daniel's Request button", new Callable<Boolean>() {
			public Boolean call() { return visibleTexts(main).contains("Request Daniel"); }
		});
		assertFalse(visibleTexts(main).contains("Request Maria"));

		RideFlow.row(list, 0).findViewById(R.id.driver_icon).performClick();
		assertEquals(SCState.SCViewDriverProfile, RideFlow.bookingState());
		waitUntil("Daniel's profile", new Callable<Boolean>() {
			public Boolean call() { return main.getSupportFragmentManager().findFragmentByTag("DriverProfile") != null; }
		});
		View profile = main.getSupportFragmentManager().findFragmentByTag("DriverProfile").getView();
		assertEquals("Request Daniel", ((TextView) profile.findViewById(R.id.selected_driver)).getText().toString());
		profile.findViewById(R.id.selected_driver).performClick();
		RideFlow.waitForServerState("RIDE_REQUEST");
		assertEquals(4, RideFlow.serverRide().getInt("driverId"));
		assertNull(main.findViewById(R.id.available_drivers));
		assertTrue(visibleTexts(main).contains("Sending Daniel your request..."));
		assertTrue(main.findViewById(R.id.cancelRequestIcon).isShown());

		final GoogleMap map = RideFlow.map(main);
		final List<Polyline> before = new ArrayList<Polyline>(map.getPolylines());
		RideFlow.driverDoes("accept");
		waitUntil("the accepted driver's route", new Callable<Boolean>() {
			public Boolean call()
			{
				return main.getSupportFragmentManager().findFragmentByTag(AppConstants.driverAcceptFragmentTag) != null
						&& map.getPolylines().size() == 1 && !before.contains(map.getPolylines().get(0));
			}
		});
		Polyline route = map.getPolylines().get(0);
		assertTrue(route.getPoints().size() > 1);
		ViewPager carousel = (ViewPager) main.getSupportFragmentManager()
				.findFragmentByTag(AppConstants.driverAcceptFragmentTag).getView().findViewById(R.id.view_pager);
		assertEquals(3, carousel.getAdapter().getCount());
		List<String> texts = visibleTexts(main);
		assertTrue(texts.contains("Your driver's car"));
		assertTrue(texts.contains("'10 GREEN SUBARU OUTBACK"));
		assertTrue(texts.contains("requests accepted"));
		assertTrue(texts.contains("Daniel is 1 min from pickup"));
		List<Marker> cars = new ArrayList<Marker>();
		for (Marker marker : map.getMarkers())
		{
			if (marker.isVisible())
			{
				cars.add(marker);
			}
		}
		assertEquals(1, cars.size());
		JSONObject vehicle = RideFlow.serverRide().getJSONObject("vehicle");
		assertEquals(vehicle.getDouble("lat"), cars.get(0).getPosition().latitude, 0.001);
	}

	private static String names(ListView list)
	{
		List<String> names = new ArrayList<String>();
		for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++)
		{
			names.add(((Driver) list.getAdapter().getItem(i)).name);
		}
		return names.toString();
	}
}
