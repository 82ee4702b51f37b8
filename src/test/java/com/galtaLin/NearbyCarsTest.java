package com.galtaLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Nearby cars: once the user has chosen a place, the closest-vehicles poll puts the server's nearby drivers
 * on the map (available ones in their car colour, a favourite in its favourite icon; the driver in a ride hidden,
 * the blocked and the offline one left out by the server). While choosing a driver, the Map/List action swaps the
 * list for the cars on the map and back.
 */
public class NearbyCarsTest extends AppTest
{
	@Test
	public void thePollPutsTheNearbyDriversOnTheMap() throws Exception
	{
		final NewMainActivity main = startApp(RideFlow.PHONE, "test1234");
		final GoogleMap map = RideFlow.map(main);
		RideFlow.setDropoff(main, "Ferry Building");
		waitUntil("the cars on the map", new Callable<Boolean>() {
			public Boolean call() { return visibleCars(map).size() == 5; }
		});
		Map<LatLng, Marker> cars = visibleCars(map);
		assertTrue(cars.get(new LatLng(37.7928, -122.4171)).toString().contains(icon(R.drawable.blue_car)));
		assertTrue(cars.get(new LatLng(37.7952, -122.4249)).toString().contains(icon(R.drawable.favorite_silver_car)));
		assertTrue(cars.containsKey(new LatLng(37.7884, -122.4232)));
		assertTrue(cars.containsKey(new LatLng(37.7861, -122.415)));
		assertTrue(cars.containsKey(new LatLng(37.7975, -122.414)));
		assertTrue(visibleTexts(main).contains("Closest Rydo is 4 mins away"));

		RideFlow.confirm(main);
		Menu menu = shadowOf(main).getOptionsMenu();
		assertTrue(menu.findItem(R.id.action_onMap_drivers).isVisible());
		main.onOptionsItemSelected(menu.findItem(R.id.action_onMap_drivers));
		assertNull(main.findViewById(R.id.available_drivers));
		assertEquals(5, visibleCars(map).size());
		waitUntil("the List action", new Callable<Boolean>() {
			public Boolean call() { return shadowOf(main).getOptionsMenu().findItem(R.id.action_onList_drivers).isVisible(); }
		});
		menu = shadowOf(main).getOptionsMenu();
		assertFalse(menu.findItem(R.id.action_onMap_drivers).isVisible());
		main.onOptionsItemSelected(menu.findItem(R.id.action_onList_drivers));
		assertNotNull(main.findViewById(R.id.available_drivers));
	}

	private static Map<LatLng, Marker> visibleCars(GoogleMap map)
	{
		Map<LatLng, Marker> cars = new HashMap<LatLng, Marker>();
		for (Marker marker : map.getMarkers())
		{
			if (marker.isVisible())
			{
				cars.put(marker.getPosition(), marker);
			}
		}
		return cars;
	}

	private static String icon(int drawable)
	{
		return "resource=0x" + Integer.toHexString(drawable) + "}";
	}
}
