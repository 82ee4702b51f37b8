package com.galtaLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.galtaLin.data.RideData;
import com.galtaLin.manager.ManagerHolder;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

/**
 * Rating the driver: after the payment of a finished ride, the rating screen takes a bad rating, a reason,
 * comments and a block of the driver; Submit sends them, the server records them, and the main screen resets the
 * ride.
 */
public class EndRideRatingTest extends AppTest
{
	@Test
	public void aBadRatingWithReasonCommentsAndBlockIsRecorded() throws Exception
	{
		NewMainActivity main = startApp(RideFlow.PHONE, "test1234");
		RideFlow.rideTo(main, "CLOSED_RIDE_PAYMENT");
		Intent payment = RideFlow.started(main, EndRidePaymentActivity.class);
		EndRidePaymentActivity pay = Robolectric.buildActivity(EndRidePaymentActivity.class, payment).setup().get();
		pay.findViewById(R.id.submitPaymentButton).performClick();
		RideFlow.waitForServerState("CLOSED_RIDE_RATING");
		shadowOf(main).receiveResult(payment, Activity.RESULT_OK, null);

		Intent rating = RideFlow.started(main, EndRideRatingActivity.class);
		final EndRideRatingActivity rate = Robolectric.buildActivity(EndRideRatingActivity.class, rating).setup().get();
		assertTrue(visibleTexts(rate).contains("Daniel"));
		rate.findViewById(R.id.badRatingButton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(visibleTexts(rate).contains("Submit"));
		rate.findViewById(R.id.optionMiddleButton).performClick();
		((EditText) rate.findViewById(R.id.badRideComments)).setText("Too fast");
		rate.findViewById(R.id.endRideBlockIcon).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(visibleTexts(rate).contains("Driver blocked"));
		rate.findViewById(R.id.submitRatingButton).performClick();

		RideFlow.waitForServerState("CLOSED");
		JSONObject ride = RideFlow.serverRide();
		assertEquals(1, ride.getInt("rating"));
		assertEquals(12, ride.getInt("reasonId"));
		assertEquals("Too fast", ride.getString("comments"));
		assertEquals("[7,4]", serverAccount(RideFlow.PHONE).getJSONArray("blocked").toString());
		waitUntil("the rating screen to close", new Callable<Boolean>() {
			public Boolean call() { return rate.isFinishing(); }
		});
		shadowOf(main).receiveResult(rating, shadowOf(rate).getResultCode(), null);
		assertEquals("NO_RIDE", ManagerHolder.getInstance().getRideManager().getRideSettings().rideStatusText);
		assertTrue(visibleTexts(main).contains("Where to?"));

		// a second ride from the start in the same run, with no drag: the device's position is the pickup again
		waitUntil("the device's position as the pickup", new Callable<Boolean>() {
			public Boolean call() { return "333 Post St".equals(RideData.pickupLocation.name); }
		});
		RideFlow.setDropoff(main, "Oracle Park");
		RideFlow.requestFirstDriver(main, RideFlow.confirm(main));
		RideFlow.driverDoes("accept");
		RideFlow.waitForAppState("ON_RIDE_WAITING");
		assertEquals("Union Square", RideFlow.serverRide().getString("pickup"));
		assertEquals("Oracle Park", RideFlow.serverRide().getString("dropoff"));
	}
}
