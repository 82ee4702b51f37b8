package com.galtaLin.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.widget.ListView;
import android.widget.TextView;

import com.galtaLin.AppTest;
import com.galtaLin.NewMainActivity;
import com.galtaLin.R;
import com.galtaLin.RideFlow;
import com.galtaLin.data.RideData;
import com.galtaLin.state.SCState;
import com.galtaLin.util.AppConfig;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The events RideManager handles, published by the server on the app's channel, change the main screen
 * as their handlers say (RequestRideTest shows job_assigned reaching the handler). Its own class, as the app is made
 * anew for each test method while the realtime client is not.
 */
public class RealtimeEventsTest extends AppTest
{
	/**
	 * Grouped by effect: events that end a pending request (ride_request_timeout: its note, and the driver
	 * list again; none_available: the no-cars alert, and the next reestablish ends the request with its note);
	 * one that shows an alert on the main screen (driver_cancelled); one that moves the ride to the server's state
	 * (return_passenger_state); those that restart the reestablish poll while a ride is accepted (onboard_returned;
	 * ticket_closed also when onboard). pong, ride_request_update and the two cancel confirmations only log.
	 */
	@Test
	public void serverEventsChangeTheMainScreen() throws Exception
	{
		final NewMainActivity main = startApp("4155550100", "test1234");
		final FragmentManager fm = main.getSupportFragmentManager();
		final RideManager realtime = (RideManager) ManagerHolder.getInstance().getLocation();
		waitUntil("the channel to connect", new Callable<Boolean>() {
			public Boolean call() { return realtime.isConnected(); }
		});
		String channel = "server_" + AppConfig.deviceId;

		RideFlow.rideTo(main, "RIDE_REQUEST");
		RideFlow.driverDoes("timeout");
		waitUntil("the note of the unanswered request", new Callable<Boolean>() {
			public Boolean call() { return note(fm).contains("Daniel didn't respond. Please choose another driver."); }
		});
		assertTrue(note(fm).contains("No response"));
		assertEquals(SCState.SCStateOnSelectDrivers, RideFlow.bookingState());
		((DialogFragment) fm.findFragmentByTag("onNoDriverResponse")).getDialog().findViewById(R.id.singleButton).performClick();

		waitUntil("the driver list", new Callable<Boolean>() {
			public Boolean call() { return ((ListView) main.findViewById(R.id.available_drivers)).getChildCount() > 1; }
		});
		RideFlow.requestFirstDriver(main, (ListView) main.findViewById(R.id.available_drivers));
		RideFlow.driverDoes("none_available");
		waitUntil("the no-cars alert", new Callable<Boolean>() {
			public Boolean call() { return fm.findFragmentByTag("NO_CARS") != null; }
		});
		waitUntil("the reestablish's note", 20000, new Callable<Boolean>() {
			public Boolean call() { return note(fm).contains("There are no drivers available right now. Please try again soon."); }
		});
		assertEquals(SCState.SCStateOnSelectDrivers, RideFlow.bookingState());

		server.publish(channel, new JSONObject().put("type", "driver_cancelled").put("driverId", 1001));
		waitUntil("the driver-cancelled alert", new Callable<Boolean>() {
			public Boolean call() { return fm.findFragmentByTag("cancelDriver") != null; }
		});

		server.publish(channel, new JSONObject().put("type", "return_passenger_state").put("success", true)
				.put("state", "RIDE_REQUEST").put("routeId", 7).put("ticketId", 8).put("driverId", 3).put("fare", -1)
				.put("nodeServer", "").put("detour", false).put("message", "Sending Aisha your request..."));
		waitUntil("the requested ride", new Callable<Boolean>() {
			public Boolean call()
			{
				return "Sending Aisha your request...".equals(
						((TextView) main.findViewById(R.id.closestCarTextView)).getText().toString());
			}
		});
		assertEquals("RIDE_REQUEST", ManagerHolder.getInstance().getRideManager().getRideSettings().rideStatusText);
		assertEquals(3, RideData.selectedDriver);
		assertEquals(7, RideData.selectedPickup);

		// as after job_assigned (RequestRideTest)
		ManagerHolder.getInstance().getRideManager().getRideSettings().rideStatusText = "ON_RIDE_WAITING";
		realtime.cancelReloadTimer();
		assertNull(RideManager.reloadTask);
		server.publish(channel, new JSONObject().put("type", "onboard_returned").put("routeId", 7).put("driverId", 3));
		waitUntil("the reestablish poll", new Callable<Boolean>() {
			public Boolean call() { return RideManager.reloadTask != null; }
		});
	}

	/** The texts of the note an unanswered request shows (none while it isn't showing). */
	private static List<String> note(FragmentManager fm)
	{
		DialogFragment note = (DialogFragment) fm.findFragmentByTag("onNoDriverResponse");
		List<String> texts = new ArrayList<String>();
		if (note != null && note.getDialog() != null && note.getDialog().isShowing())
		{
			texts.add(((TextView) note.getDialog().findViewById(R.id.alertTitle)).getText().toString());
			texts.add(((TextView) note.getDialog().findViewById(R.id.alertBody)).getText().toString());
		}
		return texts;
	}
}
