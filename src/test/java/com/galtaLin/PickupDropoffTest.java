package com.galtaLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galtaLin.data.RideData;
import com.galtaLin.model.AddressInfo;
import com.galtaLin.state.SCState;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * Pickup and dropoff: the address search (history first, a query of three or more characters searches, a
 * row sets the dropoff and centres the map, a row without coordinates is refused), then the map drag in the dropoff
 * edit mode, whose camera moves are reverse geocoded into the dropoff; the driver list's pickup bar opens the pickup's
 * edit mode.
 */
public class PickupDropoffTest extends AppTest
{
	@Test
	public void searchSetsTheDropoffAndDraggingTheMapMovesIt() throws Exception
	{
		final NewMainActivity main = startApp(RideFlow.PHONE, "test1234");
		final SearchAddressActivity search = RideFlow.openSearch(main);
		assertTrue(visibleTexts(search).contains("HISTORY"));
		assertTrue(visibleTexts(search).contains("Union Square"));

		((EditText) search.findViewById(R.id.searchAddressInput)).setText("Fe");
		assertFalse(visibleTexts(search).contains("RESULTS"));
		ListView results = RideFlow.search(search, "Ferry");
		assertEquals(1, results.getAdapter().getCount());

		AddressInfo noCoordinates = new AddressInfo("Nowhere", "1 Nowhere St", "Nowhere", "", "");
		((ArrayAdapter) results.getAdapter()).add(noCoordinates);
		shadowOf(results).performItemClick(1);
		assertEquals(search.getString(R.string.searchAddressListItemInvalid), ShadowToast.getTextOfLatestToast());
		assertEquals(1, results.getAdapter().getCount());
		assertFalse(search.isFinishing());

		shadowOf(results).performItemClick(0);
		assertTrue(search.isFinishing());
		assertEquals("Ferry Building", RideData.dropoffLocation.name);
		assertTrue(visibleTexts(main).contains("Ferry Building"));
		GoogleMap map = RideFlow.map(main);
		assertEquals(new LatLng(37.7955, -122.3937), map.getCameraPosition().target);

		// The dropoff is edited by dragging the map under the pin; the address under it comes from the geocoder.
		waitUntil("the nearby cars", new Callable<Boolean>() {
			public Boolean call() { return RideData.rideRequest.length() > 0; }
		});
		RideFlow.confirm(main);
		main.findViewById(R.id.edit_itinerary).performClick();
		assertEquals(SCState.SCStateEditRequestDropOff, RideFlow.bookingState());
		final TextView dropoff = (TextView) main.findViewById(R.id.dropoffInput);
		waitUntil("the address under the pin", new Callable<Boolean>() {
			public Boolean call() { return "1 Ferry Building".equals(dropoff.getText().toString()); }
		});
		RideFlow.drag(main, new LatLng(37.8024, -122.4058));
		waitUntil("the dragged dropoff", new Callable<Boolean>() {
			public Boolean call() { return "1 Telegraph Hill Blvd".equals(dropoff.getText().toString()); }
		});
		assertEquals(37.8024, RideData.dropoffLocation.latitude, 1e-6);
		assertEquals("1 Telegraph Hill Blvd, San Francisco", RideData.dropoffLocation.address);

		// The driver list's pickup bar starts the pickup over in its edit mode.
		RideFlow.confirm(main);
		main.findViewById(R.id.pickup_request_view).performClick();
		assertEquals(SCState.SCStateEditRequestPickUp, RideFlow.bookingState());
	}
}
