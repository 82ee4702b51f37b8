package com.galtaLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.galtaLin.data.RideData;
import com.galtaLin.manager.ManagerHolder;
import com.galtaLin.state.SCState;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Runs the steps of a ride through the app's own screens, as a user would, against the in-process server: set the
 * dropoff through the address search, confirm, pick a driver from the list and request it; the server's control
 * calls stand in for the driver. rideTo runs a signed-in main screen to a given ride state, for tests that start
 * from there (e.g. the end-of-ride screens from CLOSED_RIDE_PAYMENT).
 */
public final class RideFlow
{
	public static final String PHONE = "4155550100";

	private RideFlow()
	{
	}

	/** The maps stand-in behind the main screen. */
	public static GoogleMap map(NewMainActivity main)
	{
		return ((SupportMapFragment) main.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
	}

	/**
	 * A finger drags the map to the given centre: press, a move past the press, the camera moves, release; then the
	 * map is left alone for a moment, as a user would, while the address under the pin is looked up.
	 */
	public static void drag(NewMainActivity main, LatLng to) throws InterruptedException
	{
		View container = main.findViewById(R.id.mapParentContainer);
		container.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		container.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE));
		map(main).moveCamera(CameraUpdateFactory.newLatLng(to));
		container.dispatchTouchEvent(touch(MotionEvent.ACTION_UP));
		for (long end = System.currentTimeMillis() + 1500; System.currentTimeMillis() < end; Thread.sleep(20))
		{
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
	}

	private static MotionEvent touch(int action)
	{
		long now = SystemClock.uptimeMillis();
		return MotionEvent.obtain(now, now, action, 100, 100, 0);
	}

	public static SCState bookingState()
	{
		return ManagerHolder.getInstance().getRideManager().getRideSettings().bookingState;
	}

	/** Taps the where-to box: the address search opens, with the history listed. */
	public static SearchAddressActivity openSearch(NewMainActivity main) throws Exception
	{
		main.findViewById(R.id.requestWhereToView).performClick();
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(SearchAddressActivity.class.getName(), next.getComponent().getClassName());
		final SearchAddressActivity search = Robolectric.buildActivity(SearchAddressActivity.class, next).setup().get();
		final ListView list = (ListView) search.findViewById(R.id.searchListView);
		AppTest.waitUntil("the search history", new Callable<Boolean>() {
			public Boolean call() { return list.getAdapter().getCount() > 0; }
		});
		return search;
	}

	/** Types the query in the search screen and waits for the results to replace the history. */
	public static ListView search(final SearchAddressActivity search, String query) throws Exception
	{
		((EditText) search.findViewById(R.id.searchAddressInput)).setText(query);
		final ListView list = (ListView) search.findViewById(R.id.searchListView);
		AppTest.waitUntil("the search results", new Callable<Boolean>() {
			public Boolean call() { return AppTest.visibleTexts(search).contains("RESULTS"); }
		});
		return list;
	}

	/** Sets the dropoff: the first search result for the query, then waits for the nearby cars to be polled. */
	public static void setDropoff(NewMainActivity main, String query) throws Exception
	{
		SearchAddressActivity search = openSearch(main);
		shadowOf(search(search, query)).performItemClick(0);
		assertTrue(search.isFinishing());
		AppTest.waitUntil("the nearby cars", new Callable<Boolean>() {
			public Boolean call() { return RideData.rideRequest.length() > 0; }
		});
	}

	/** Confirms pickup and dropoff (the action bar's Confirm): the driver list opens. */
	public static ListView confirm(NewMainActivity main) throws Exception
	{
		main.onOptionsItemSelected(shadowOf(main).getOptionsMenu().findItem(R.id.action_confirm));
		AppTest.waitUntil("the driver list", new Callable<Boolean>() {
			public Boolean call() { return bookingState() == SCState.SCStateOnSelectDrivers; }
		});
		return (ListView) main.findViewById(R.id.available_drivers);
	}

	/** The list row (a view on screen) of the driver at the given position of the list's drivers, header not counted. */
	public static View row(ListView list, int position)
	{
		return list.getChildAt(position + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
	}

	/** Taps the first driver of the list and its Request button; waits for the server to hold the request. */
	public static void requestFirstDriver(NewMainActivity main, final ListView list) throws Exception
	{
		shadowOf(list).performItemClick(list.getHeaderViewsCount());
		AppTest.waitUntil("the Request button", new Callable<Boolean>() {
			public Boolean call() { return row(list, 0).findViewById(R.id.selected_driver).isShown(); }
		});
		row(list, 0).findViewById(R.id.selected_driver).performClick();
		waitForServerState("RIDE_REQUEST");
	}

	/** The server's record of this account's latest ride. */
	public static JSONObject serverRide() throws Exception
	{
		JSONArray rides = AppTest.server.state().getJSONArray("rides");
		JSONObject latest = null;
		for (int i = 0; i < rides.length(); i++)
		{
			if (PHONE.equals(rides.getJSONObject(i).getString("phone")))
			{
				latest = rides.getJSONObject(i);
			}
		}
		return latest;
	}

	public static void waitForServerState(final String state) throws Exception
	{
		AppTest.waitUntil("the server's ride to be " + state, new Callable<Boolean>() {
			public Boolean call() throws Exception { return serverRide() != null && state.equals(serverRide().getString("state")); }
		});
	}

	/** Waits until the app's ride status (what the realtime events and the reestablish poll report) is the state. */
	public static void waitForAppState(final String state) throws Exception
	{
		AppTest.waitUntil("the app's ride to be " + state, new Callable<Boolean>() {
			public Boolean call()
			{
				return state.equals(ManagerHolder.getInstance().getRideManager().getRideSettings().rideStatusText);
			}
		});
	}

	/** The driver's move through the server's control call, once the realtime channel listens. */
	public static void driverDoes(String action) throws Exception
	{
		AppTest.waitUntil("the realtime channel", new Callable<Boolean>() {
			public Boolean call() { return ManagerHolder.getInstance().getLocation().isConnected(); }
		});
		JSONObject reply = AppTest.server.control(action, PHONE);
		assertTrue(reply.toString(), reply.getBoolean("success"));
	}

	/** Waits until the activity has started one of the given class (others it started meanwhile are passed over). */
	public static Intent started(final android.app.Activity activity, final Class<?> started) throws Exception
	{
		final Intent[] found = new Intent[1];
		AppTest.waitUntil("the " + started.getSimpleName(), new Callable<Boolean>() {
			public Boolean call()
			{
				for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null && found[0] == null;
						next = shadowOf(activity).getNextStartedActivity())
				{
					if (next.getComponent() != null && started.getName().equals(next.getComponent().getClassName()))
					{
						found[0] = next;
					}
				}
				return found[0] != null;
			}
		});
		return found[0];
	}

	/**
	 * From the signed-in main screen (AppTest.startApp(PHONE, "test1234")), runs a ride from Union Square to the
	 * Ferry Building with the first listed driver until the app reaches the state: RIDE_REQUEST, ON_RIDE_WAITING
	 * (accepted), ON_RIDE_ONBOARD or CLOSED_RIDE_PAYMENT (finished: started(main, EndRidePaymentActivity.class) then
	 * gives the payment screen's intent).
	 */
	public static void rideTo(NewMainActivity main, String state) throws Exception
	{
		setDropoff(main, "Ferry Building");
		requestFirstDriver(main, confirm(main));
		if ("RIDE_REQUEST".equals(state))
		{
			return;
		}
		driverDoes("accept");
		waitForAppState("ON_RIDE_WAITING");
		if ("ON_RIDE_WAITING".equals(state))
		{
			return;
		}
		driverDoes("onboard");
		waitForAppState("ON_RIDE_ONBOARD");
		if ("ON_RIDE_ONBOARD".equals(state))
		{
			return;
		}
		driverDoes("finish");
		waitForAppState("CLOSED_RIDE_PAYMENT");
	}
}
