package com.galtaLin.manager;

import static org.junit.Assert.assertEquals;

import com.galtaLin.AppTest;
import com.galtaLin.data.RideData;
import com.galtaLin.util.AppConfig;

import org.json.JSONObject;
import org.junit.Test;

import java.util.concurrent.Callable;

/**
 * The realtime channel: the app subscribes to its server channel through the PubNub client, and an event the
 * server publishes there reaches RideManager's handler.
 */
public class RealtimeTest extends AppTest
{
	@Test
	public void publishedRideEventReachesTheHandler() throws Exception
	{
		final PubnubListener realtime = ManagerHolder.getInstance().getLocation();
		realtime.connect();
		waitUntil("the channel to connect", new Callable<Boolean>() {
			public Boolean call() { return realtime.isConnected(); }
		});

		server.publish("server_" + AppConfig.deviceId, new JSONObject().put("type", "job_assigned")
				.put("routeId", 5).put("ticketId", 6).put("driverId", 1001));
		waitUntil("job_assigned to be handled", new Callable<Boolean>() {
			public Boolean call() { return ((RideManager) realtime).jobAssignCount == 1; }
		});
		assertEquals(1001, RideData.selectedDriver);
		assertEquals("ON_RIDE_WAITING", ManagerHolder.getInstance().getRideManager().getRideSettings().rideStatusText);
	}
}
