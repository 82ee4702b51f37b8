package com.galtaLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentManager;

import com.cynerix.libs.events.EventType;
import com.galtaLin.data.DynamicData;
import com.galtaLin.manager.ManagerHolder;
import com.galtaLin.state.SCState;
import com.galtaLin.views.fragments.AlertFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/**
 * The alert types, grouped by the path they take: AlertFragment buttons that call the host main screen
 * (add card, update, driver-cancelled close, exit), those that only close the alert, the terms alert that opens the
 * terms and stays, and an acknowledgement without texts; AlertActivity and AlertActivityNative types whose buttons
 * return a fixed result code, those whose server-filled content (DynamicData, which nothing fills) is missing and
 * that fall back to fixed buttons, and one with that content; the main screen handles the codes it is given.
 * ServerNoticeTest has the server's notices and the FINISH_ALERT broadcast.
 */
public class AlertsTest extends AppTest
{
	private static FragmentManager fm;

	private static AlertFragment show(NewMainActivity main, EventType type)
	{
		main.showNotification(type);
		shadowOf(Looper.getMainLooper()).idle();
		return (AlertFragment) fm.findFragmentByTag(type.toString());
	}

	private static void click(AlertFragment alert, int id)
	{
		alert.getDialog().findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Intent next()
	{
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void alertFragmentButtonsReachTheMainScreen() throws Exception
	{
		NewMainActivity main = startApp("4155550100", "test1234");
		fm = main.getSupportFragmentManager();
		while (next() != null);

		click(show(main, EventType.NO_CREDIT_CARDS), R.id.rightButton);
		assertEquals(AddCardActivity.class.getName(), next().getComponent().getClassName());
		click(show(main, EventType.UPDATE), R.id.singleButton);
		assertEquals("market://details?id=com.galtaLin", next().getDataString());
		ManagerHolder.getInstance().getRideManager().getRideSettings().setBookingState(SCState.SCStateRequestRideAccepted);
		AlertFragment driverCancelled = show(main, EventType.CANCEL_DRIVER);
		click(driverCancelled, R.id.singleButton);
		assertTrue(ManagerHolder.getInstance().getRideManager().getRideSettings().isStartOrSetup());

		EventType[] closeOnly = { EventType.NO_CARS, EventType.OUT_OF_AREA, EventType.PAYMENT_BLOCK_DRIVER,
				EventType.VALIDATE_ZERO_PAYMENT, EventType.POST_CREATE_ACCOUNT_NEW };
		for (EventType type : closeOnly)
		{
			click(show(main, type), R.id.leftButton);
			assertNull(type.toString(), fm.findFragmentByTag(type.toString()));
		}
		assertNull(next());
		click(show(main, EventType.ACCEPT_NEW_TERMS), R.id.leftButton);
		assertEquals(0, next().getIntExtra("code", -1));
		assertNotNull("the terms alert stays until agreed", fm.findFragmentByTag("ACCEPT_NEW_TERMS"));
		show(main, EventType.ACKNOWLEDGE_ALERT);
		assertNull("an acknowledgement without texts closes at once", fm.findFragmentByTag("ACKNOWLEDGE_ALERT"));

		click(show(main, EventType.BACK_EXIT), R.id.rightButton);
		assertTrue(main.isFinishing());
	}

	/** Builds the alert as a caller would start it, clicks the button and returns the result code it sets. */
	private static int result(Class<? extends Activity> type, int alertType, int button)
	{
		Intent intent = new Intent().putExtra("alertType", alertType).putExtra("titleText", "Title")
				.putExtra("bodyText", "Body").putExtra("buttonText", "OK").putExtra("buttonPositiveText", "Yes");
		Activity alert = Robolectric.buildActivity(type, intent).setup().get();
		alert.findViewById(button).performClick();
		assertTrue(type.getSimpleName() + " " + alertType, alert.isFinishing());
		return shadowOf(alert).getResultCode();
	}

	@Test
	public void legacyAlertTypesReturnTheCodesTheirCallersHandle() throws Exception
	{
		final NewMainActivity main = startApp("4155550100", "test1234");
		int[][] alert = { { 0, R.id.alertButtonPositive, 0 }, { 1, R.id.alertButtonPositive, 1 },
				{ 13, R.id.alertButtonPositive, 8 }, { 15, R.id.alertButtonPositive, 10 },
				{ 16, R.id.alertButtonPositive, 10 }, { 17, R.id.alertButtonSingle, 10 }, { 24, R.id.alertButtonSingle, 10 },
				{ 4, R.id.alertButtonSingle, -1 }, { 25, R.id.alertButtonBottom, -1 },
				{ 2, R.id.alertButtonMiddle, 2 }, { 5, R.id.alertButtonMiddle, 3 }, { 6, R.id.alertButtonMiddle, 4 },
				{ 7, R.id.alertButtonMiddle, 6 }, { 12, R.id.alertButtonPositive, 7 }, { 14, R.id.alertButtonPositive, 9 },
				{ 8, R.id.alertButtonBottom, -1 } };
		for (int[] row : alert)
		{
			assertEquals("AlertActivity type " + row[0], row[2], result(AlertActivity.class, row[0], row[1]));
		}
		int[][] nativeAlert = { { 0, R.id.rightButton, 0 }, { 1, R.id.rightButton, 1 }, { 13, R.id.rightButton, 8 },
				{ 15, R.id.rightButton, 10 }, { 16, R.id.rightButton, 10 }, { 17, R.id.singleButton, 10 },
				{ 4, R.id.singleButton, -1 }, { 25, R.id.leftButton, -1 }, { 2, R.id.rightButton, 2 },
				{ 5, R.id.rightButton, 3 }, { 12, R.id.rightButton, 7 }, { 14, R.id.rightButton, 9 },
				{ 8, R.id.leftButton, -1 } };
		for (int[] row : nativeAlert)
		{
			assertEquals("AlertActivityNative type " + row[0], row[2], result(AlertActivityNative.class, row[0], row[1]));
		}

		DynamicData.noDriverResponseAlert = new JSONObject().put("Title", "No response").put("Message", "Try again?")
				.put("Button1", new JSONObject().put("Text", "Close").put("Color", "Gray").put("Action", "CLOSE_DIALOG")
						.put("ActionParameters", new JSONArray()))
				.put("Button2", new JSONObject().put("Text", "Request Again").put("Color", "Orange")
						.put("Action", "RETRY_RIDE_REQUEST").put("ActionParameters", new JSONArray()));
		int retry = result(AlertActivity.class, 7, R.id.alertButtonMiddle);
		assertEquals(6, retry);

		main.onActivityResult(6, retry, null);
		main.onActivityResult(6, 2, null);
		waitUntil("the two alert responses", new Callable<Boolean>() {
			public Boolean call() throws Exception { return server.state().getJSONArray("messages").length() == 2; }
		});
		assertEquals("0", server.state().getJSONArray("messages").getJSONObject(0).getString("requestId"));

		DynamicData.noDriverResponseAlert.put("Button2", new JSONObject().put("Text", "Update").put("Color", "Orange")
				.put("Action", "APP_STORE").put("ActionParameters", new JSONArray().put("market://details?id=com.galtaLin")));
		while (next() != null);
		Robolectric.buildActivity(AlertActivity.class, new Intent().putExtra("alertType", 7)).setup().get()
				.findViewById(R.id.alertButtonMiddle).performClick();
		assertEquals("market://details?id=com.galtaLin", next().getDataString());
	}
}
