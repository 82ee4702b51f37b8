package com.galtaLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.DialogFragment;
import android.widget.ListView;
import android.widget.TextView;

import com.galtaLin.data.RideData;
import com.galtaLin.manager.ManagerHolder;
import com.galtaLin.state.SCState;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * Cancelling: the cancel icon cancels a pending request on the server and brings the driver list back, from
 * which the passenger can request again; the End Ride dialog cancels an accepted ride; a driver's cancel (the
 * server's control call) shows the driver-cancelled alert, whose Close returns to the start.
 */
public class CancelRideTest extends AppTest
{
	@Test
	public void requestsAndRidesAreCancelledOnBothSides() throws Exception
	{
		final NewMainActivity main = startApp(RideFlow.PHONE, "test1234");
		RideFlow.rideTo(main, "RIDE_REQUEST");
		int firstRoute = RideFlow.serverRide().getInt("routeId");
		main.findViewById(R.id.cancelRequestIcon).performClick();
		assertEquals(main.getString(R.string.rideRequestCancelled), ShadowToast.getTextOfLatestToast());
		RideFlow.waitForServerState("CANCELLED");
		ListView list = driverList(main);

		RideFlow.requestFirstDriver(main, list);
		assertNotEquals(firstRoute, RideFlow.serverRide().getInt("routeId"));
		RideFlow.driverDoes("accept");
		RideFlow.waitForAppState("ON_RIDE_WAITING");
		main.onOptionsItemSelected(shadowOf(main).getOptionsMenu().findItem(R.id.action_endRide));
		DialogFragment dialog = dialog(main, "EndRideDialog");
		assertEquals(main.getString(R.string.passengerCancelTitle), text(dialog, R.id.alertTitle));
		assertEquals("Are you sure you want to cancel your ride with Daniel?", text(dialog, R.id.alertBody));
		dialog.getDialog().findViewById(R.id.rightButton).performClick();
		RideFlow.waitForServerState("CANCELLED");

		RideFlow.requestFirstDriver(main, driverList(main));
		RideFlow.driverDoes("driver_cancel");
		dialog = dialog(main, "cancelDriver");
		assertEquals(main.getString(R.string.driverCancelTitle), text(dialog, R.id.alertTitle));
		dialog.getDialog().findViewById(R.id.singleButton).performClick();
		assertTrue(ManagerHolder.getInstance().getRideManager().getRideSettings().isStartOrSetup());
		assertTrue(visibleTexts(main).contains(main.getString(R.string.whereTo)));

		// back at the start the pickup is the device's position again, with no drag; a drag after the dropoff is
		// chosen moves it, and a new request reaches an accepted driver
		waitUntil("the device's position as the pickup", new Callable<Boolean>() {
			public Boolean call() { return "333 Post St".equals(RideData.pickupLocation.name); }
		});
		RideFlow.setDropoff(main, "Oracle Park");
		// the device's place is the pickup, with no dropoff pin left on it
		for (Marker marker : RideFlow.map(main).getMarkers())
		{
			assertNotEquals(new LatLng(37.7880, -122.4075), marker.getPosition());
		}
		RideFlow.drag(main, new LatLng(37.7906, -122.4058));
		waitUntil("the dragged pickup", new Callable<Boolean>() {
			public Boolean call() { return "400 Grant Ave".equals(RideData.pickupLocation.name); }
		});
		RideFlow.requestFirstDriver(main, RideFlow.confirm(main));
		RideFlow.driverDoes("accept");
		RideFlow.waitForAppState("ON_RIDE_WAITING");
		assertEquals("Chinatown Gate", RideFlow.serverRide().getString("pickup"));
	}

	private static ListView driverList(final NewMainActivity main) throws Exception
	{
		waitUntil("the driver list", new Callable<Boolean>() {
			public Boolean call()
			{
				return RideFlow.bookingState() == SCState.SCStateOnSelectDrivers && main.findViewById(R.id.available_drivers) != null
						&& ((ListView) main.findViewById(R.id.available_drivers)).getChildCount() > 1;
			}
		});
		return (ListView) main.findViewById(R.id.available_drivers);
	}

	private static DialogFragment dialog(final NewMainActivity main, final String tag) throws Exception
	{
		waitUntil("the " + tag + " dialog", new Callable<Boolean>() {
			public Boolean call()
			{
				DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
				return dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing();
			}
		});
		return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
	}

	private static String text(DialogFragment dialog, int id)
	{
		return ((TextView) dialog.getDialog().findViewById(id)).getText().toString();
	}
}
