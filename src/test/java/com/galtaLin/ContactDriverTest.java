package com.galtaLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.Menu;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Contacting the driver: while the server has the ride accepted, the main menu's Contact opens the ride
 * driver's dialog; its call row dials the driver's phone, and its group SMS row (through the group_sms broadcast to
 * the main screen) opens a text message to it.
 */
public class ContactDriverTest extends AppTest
{
	@Test
	public void theDriverDialogCallsAndTextsTheRideDriver() throws Exception
	{
		NewMainActivity main = startApp(RideFlow.PHONE, "test1234");
		RideFlow.rideTo(main, "ON_RIDE_WAITING");
		Menu menu = shadowOf(main).getOptionsMenu();
		assertTrue(menu.findItem(R.id.action_contact).isVisible());
		main.onOptionsItemSelected(menu.findItem(R.id.action_contact));
		shadowOf(Looper.getMainLooper()).idle();
		Dialog dialog = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("DriverProfile")).getDialog();
		assertEquals("Daniel", ((TextView) dialog.findViewById(R.id.driverInfoTitle)).getText().toString());
		assertEquals(4, RideFlow.serverRide().getInt("driverId"));

		dialog.findViewById(R.id.callDriverLayout).performClick();
		assertEquals("tel:4155550114", started(Intent.ACTION_CALL).getDataString());

		dialog.findViewById(R.id.groupSMSLayout).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("smsto:4155550114", started(Intent.ACTION_SENDTO).getDataString());
	}

	/** The next activity started with the action (others started meanwhile are passed over), or null. */
	private static Intent started(String action)
	{
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		while (next != null && !action.equals(next.getAction()))
		{
			next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		return next;
	}
}
