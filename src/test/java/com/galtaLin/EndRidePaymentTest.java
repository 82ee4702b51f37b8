package com.galtaLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.Callable;

/**
 * End-of-ride payment: from a ride the server has finished, the payment screen shows the ride's driver and
 * the fare; the amount steps between its bounds; a zero amount asks for confirmation, and the confirmed payment
 * goes through the server; the main screen then opens the rating.
 */
public class EndRidePaymentTest extends AppTest
{
	@Test
	public void theAmountStepsAndAConfirmedZeroIsPaid() throws Exception
	{
		NewMainActivity main = startApp(RideFlow.PHONE, "test1234");
		RideFlow.rideTo(main, "CLOSED_RIDE_PAYMENT");
		Intent payment = RideFlow.started(main, EndRidePaymentActivity.class);
		final EndRidePaymentActivity pay = Robolectric.buildActivity(EndRidePaymentActivity.class, payment).setup().get();
		assertEquals(4, RideFlow.serverRide().getInt("driverId"));
		assertTrue(visibleTexts(pay).contains("Daniel"));
		TextView amount = (TextView) pay.findViewById(R.id.paymentAmountText);
		assertEquals("6", amount.getText().toString());

		tap(pay.findViewById(R.id.paymentIncrementAmount), 195);
		assertEquals("200", amount.getText().toString());
		tap(pay.findViewById(R.id.paymentDecrementAmount), 201);
		assertEquals("0", amount.getText().toString());

		pay.findViewById(R.id.submitPaymentButton).performClick();
		ShadowActivity.IntentForResult ask = shadowOf(pay).getNextStartedActivityForResult();
		assertEquals(6, ask.requestCode);
		AlertActivity alert = Robolectric.buildActivity(AlertActivity.class, ask.intent).setup().get();
		assertTrue(visibleTexts(alert).contains("$0 Full Donation?"));
		alert.findViewById(R.id.alertButtonPositive).performClick();
		shadowOf(pay).receiveResult(ask.intent, shadowOf(alert).getResultCode(), null);

		RideFlow.waitForServerState("CLOSED_RIDE_RATING");
		assertEquals(0, RideFlow.serverRide().getInt("paid"));
		waitUntil("the payment screen to close", new Callable<Boolean>() {
			public Boolean call() { return pay.isFinishing(); }
		});
		assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
		shadowOf(main).receiveResult(payment, Activity.RESULT_OK, null);
		RideFlow.started(main, EndRideRatingActivity.class);
	}

	private static void tap(View button, int times)
	{
		for (int i = 0; i < times; i++)
		{
			button.performClick();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
