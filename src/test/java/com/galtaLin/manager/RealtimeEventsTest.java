package com.galtaLin.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v4.app.FragmentManager;
import android.widget.TextView;

import com.galtaLin.AppTest;
import com.galtaLin.NewMainActivity;
import com.galtaLin.R;
import com.galtaLin.data.RideData;
import com.galtaLin.util.AppConfig;

import org.json.JSONObject;
import org.junit.Test;

import java.util.concurrent.Callable;

/**
 * Job 27: the events RideManager handles, published by the server on the app's channel, change the main screen
 * as their handlers say (RequestRideTest shows job_assigned reaching the handler). Its own class, as the app is made
 * anew for each test method while the realtime client is not.
 */
public class RealtimeEventsTest extends AppTest
{
	/**
	 * Job 27, grouped by effect: events that show an alert on the main screen (none_available, driver_cancelled,
	 * ride_request_timeout); one that moves the ride to the server's state (return_passenger_state); those that
	 * restart the reestablish poll while a ride is accepted (onboard_returned; ticket_closed also when onboard).
	 * pong, ride_request_update and the two cancel confirmations only log.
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

		server.publish(channel, new JSONObject().put("type", "none_available").put("title", "No cars").put("message", "Try later"));
		server.publish(channel, new JSONObject().put("type", "driver_cancelled").put("driverId", 1001));
		server.publish(channel, new JSONObject().put("type", "ride_request_timeout").put("title", "No answer")
				.put("message", "Your driver didn't respond."));
		waitUntil("the three alerts", new Callable<Boolean>() {
			public Boolean call()
			{
				return fm.findFragmentByTag("NO_CARS") != null && fm.findFragmentByTag("cancelDriver") != null
						&& "Your driver didn't respond.".equals(
								((TextView) main.findViewById(R.id.requestFailedMessage)).getText().toString());
			}
		});
		assertEquals("No answer", ((TextView) main.findViewById(R.id.requestFailedTitle)).getText().toString());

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
}
