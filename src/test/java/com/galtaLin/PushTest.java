package com.galtaLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.TextView;

import com.cynerix.libs.EventConstants;
import com.cynerix.libs.dialog.AlertMessage;
import com.cynerix.libs.views.ServerNotificationDialog;
import com.galtaLin.data.StatusMessage;
import com.galtaLin.manager.ManagerHolder;
import com.galtaLin.views.SCNotificationDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.concurrent.Callable;

/**
 * Push: a push the Urban Airship service delivers is built into a notification by the app's
 * PushNotificationFactory and brings the main screen up through UrbanAirshipReceiver; a GCM registration reaches
 * GCMIntentService; the notification screen closes when the server acknowledges it or a hide broadcast arrives.
 */
public class PushTest extends AppTest
{
	@Test
	public void pushShowsTheNotificationAndOpensTheApp() throws Exception
	{
		Application app = RuntimeEnvironment.getApplication();
		HashMap<String, String> extras = new HashMap<String, String>();
		extras.put("rideId", "42");
		com.urbanairship.push.PushManager.shared().deliverPush("Your driver is arriving", extras);
		shadowOf(Looper.getMainLooper()).idle();

		Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getAllNotifications().get(0);
		assertEquals(R.drawable.app_icon_notification, notification.icon);
		assertEquals("Your driver is arriving", shadowOf(notification).getContentText());
		assertEquals(NewMainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

		Intent registration = new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", "reg-17");
		Robolectric.buildIntentService(GCMIntentService.class, registration).create().handleIntent();
		assertEquals("reg-17", StatusMessage.message);
	}

	@Test
	public void notificationScreenClosesOnAckOrHide() throws Exception
	{
		startApp("4155550100", "test1234");
		ManagerHolder.getInstance().getRideManager().registerMapListener(new AlertMessage(new JSONObject()
				.put("name", "firstTimeSeeingShareableRide").put("title", "Share your ride").put("body", "Split the fare")));
		final SCNotificationDialog screen = Robolectric.setupActivity(SCNotificationDialog.class);
		ServerNotificationDialog dialog = (ServerNotificationDialog) screen.getSupportFragmentManager()
				.findFragmentByTag("notification");
		dialog.getDialog().findViewById(com.cynerix.libs.ViewIds.mbutton).performClick();
		waitUntil("the acknowledgement", new Callable<Boolean>() {
			public Boolean call() { return screen.isFinishing(); }
		});
		assertTrue(server.state().getJSONArray("messages").toString().contains("firstTimeSeeingShareableRide"));

		ActivityController<SCNotificationDialog> second = Robolectric.buildActivity(SCNotificationDialog.class).setup();
		// Recreated, as on a turn of the device, the screen shows the one notification with its texts.
		second.recreate();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, second.get().getSupportFragmentManager().getFragments().size());
		ServerNotificationDialog shownAgain = (ServerNotificationDialog) second.get().getSupportFragmentManager()
				.findFragmentByTag("notification");
		assertEquals("Share your ride",
				((TextView) shownAgain.getDialog().findViewById(com.cynerix.libs.ViewIds.title)).getText().toString());
		LocalBroadcastManager.getInstance(second.get()).sendBroadcast(new Intent(EventConstants.ACTION_CANCEL_DRIVER));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(second.get().isFinishing());
	}
}
