package com.galtaLin.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galtaLin.AppTest;
import com.galtaLin.data.AccountSession;
import com.galtaLin.data.BookingStateMachine;
import com.galtaLin.data.RideData;
import com.galtaLin.state.SCState;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.util.concurrent.Callable;

/**
 * The ride-state rules the ride jobs rest on: which reestablish replies (the 15-second poll and the realtime
 * return_passenger_state) move the ride on and which are ignored, the booking state's step back, and the card a
 * request needs.
 */
public class RideStateTest extends AppTest
{
	private static RideManager realtime()
	{
		return (RideManager) ManagerHolder.getInstance().getLocation();
	}

	private static BookingStateMachine machine()
	{
		return ManagerHolder.getInstance().getRideManager().getRideSettings();
	}

	/** A reestablish payload as the server sends it. */
	private static JSONObject reply(String state, int routeId, int ticketId) throws Exception
	{
		return new JSONObject().put("success", true).put("state", state).put("routeId", routeId).put("ticketId", ticketId)
				.put("driverId", 4).put("fare", -1).put("nodeServer", "").put("detour", false).put("message", "")
				.put("pAddr", "333 Post St").put("pName", "Union Square").put("pLat", 37.788).put("pLng", -122.4075)
				.put("dAddr", "1 Ferry Building").put("dName", "Ferry Building").put("dLat", 37.7955).put("dLng", -122.3937)
				.put("vehicle", new JSONObject().put("lat", 37.788).put("lng", -122.4075).put("eta", 0));
	}

	/** A ride this app holds: accepted, with the given ticket. */
	private static void rideAccepted(int ticketId)
	{
		machine().setBookingState(SCState.SCStateRequestRideAccepted);
		machine().rideStatusText = "ON_RIDE_WAITING";
		RideData.selectedDropoff = ticketId;
		RideData.selectedPickup = 1001;
	}

	@Test
	public void aReplyInTheSameStateWithTheSameTicketIsIgnored() throws Exception
	{
		rideAccepted(5001);
		realtime().handleReestablish(reply("ON_RIDE_WAITING", 1999, 5001));
		assertEquals(1001, RideData.selectedPickup);
		assertEquals(SCState.SCStateRequestRideAccepted, machine().bookingState);
	}

	@Test
	public void noRideWhileATripIsActiveAndOnboardAfterItEndedAreIgnored() throws Exception
	{
		rideAccepted(5001);
		realtime().handleReestablish(reply("NO_RIDE", -1, -1));
		assertEquals("ON_RIDE_WAITING", machine().rideStatusText);
		assertEquals(5001, RideData.selectedDropoff);

		machine().rideStatusText = "CLOSED_RIDE_PAYMENT";
		realtime().handleReestablish(reply("ON_RIDE_ONBOARD", 1001, 5001));
		assertEquals("CLOSED_RIDE_PAYMENT", machine().rideStatusText);
	}

	@Test
	public void aNewStateMovesTheRideOn() throws Exception
	{
		rideAccepted(5001);
		realtime().handleReestablish(reply("ON_RIDE_ONBOARD", 1001, 5001));
		assertEquals("ON_RIDE_ONBOARD", machine().rideStatusText);
		waitUntil("the onboard state", new Callable<Boolean>() {
			public Boolean call() { return machine().bookingState == SCState.SCStateOnboard; }
		});

		realtime().handleReestablish(reply("CLOSED_RIDE_PAYMENT", 1001, 5001));
		assertEquals(SCState.SCEndRidePayment, machine().bookingState);
	}

	@Test
	public void aRequestFoundAtTheStartKeepsItsOwnPickupAndDropoff() throws Exception
	{
		RideData.clearRideData();
		machine().setBookingState(SCState.SCStateStart);
		machine().rideStatusText = "NO_RIDE";
		realtime().handleReestablish(reply("RIDE_REQUEST", 1001, 5001));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("333 Post St", RideData.pickupLocation.address);
		assertEquals("1 Ferry Building", RideData.dropoffLocation.address);
	}

	@Test
	public void aStepBackLeavesTheRequestForTheDriverList()
	{
		BookingStateMachine states = new BookingStateMachine();
		states.setBookingState(SCState.SCStateRequestingDrivers);
		states.setBookingState(SCState.SCStateOnSelectDrivers);
		states.setBookingState(SCState.SCStateOnSelectDrivers);
		states.setBookingState(SCState.SCStateRequestingRide);
		states.revertState(null);
		assertEquals(SCState.SCStateOnSelectDrivers, states.bookingState);
		states.revertState(null);
		assertEquals(SCState.SCStateRequestingDrivers, states.bookingState);
		// Past the start no state is left: it counts as the start.
		states.revertState(null);
		states.revertState(null);
		assertTrue(states.isBookingEditable() && !states.isActiveRide() && !states.isCancellable());
	}

	@Test
	public void aRequestWithoutACardIsNotSent() throws Exception
	{
		machine().setBookingState(SCState.SCStateOnSelectDrivers);
		machine().rideStatusText = "NO_RIDE";
		RideData.rideRequest = new JSONArray().put(new JSONObject().put("DriverID", 4));
		AccountSession.cards.clear();
		ManagerHolder.getInstance().getRideManager().setRideNote(4, null);
		assertEquals(SCState.SCStateOnSelectDrivers, machine().bookingState);
		assertEquals("NO_RIDE", machine().rideStatusText);
		assertEquals(0, server.state().getJSONArray("rides").length());
	}
}
