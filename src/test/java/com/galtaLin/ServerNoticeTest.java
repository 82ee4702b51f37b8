package com.galtaLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentManager;

import com.cynerix.libs.dialog.AlertMessage;
import com.cynerix.libs.events.EventType;
import com.cynerix.libs.views.ServerNotificationDialog;
import com.cynerix.libs.views.WebViewActivity;
import com.galtaLin.data.Driver;
import com.galtaLin.manager.ManagerHolder;
import com.galtaLin.manager.PubnubListener;
import com.galtaLin.util.AppConfig;
import com.galtaLin.views.SCNotificationDialog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/**
 * The server's side of the alerts: a notice in the job reply opens the server-notification screen with its
 * buttons (a link opens its page, a post button's answer reaches the server); the driver-cancel alert first closes
 * the open alerts that listen for FINISH_ALERT.
 */
public class ServerNoticeTest extends AppTest
{
	@Test
	public void jobNoticeShowsItsButtonsAndDriverCancelClosesAlerts() throws Exception
	{
		final NewMainActivity main = startApp("4155550100", "test1234");
		final PubnubListener realtime = ManagerHolder.getInstance().getLocation();
		waitUntil("the channel to connect", new Callable<Boolean>() {
			public Boolean call() { return realtime.isConnected(); }
		});
		// the driver the user picked from the list
		Driver chosen = new Driver(server.state().getJSONArray("drivers").getJSONObject(2));
		ManagerHolder.getInstance().getRideManager().addRide(chosen);
		server.setNotice(new JSONObject().put("name", "holidayRates").put("title", "Holiday rates")
				.put("body", "Fares are lower today.").put("buttons", new JSONArray()
						.put(new JSONObject().put("name", "Details").put("type", "embeddedlink").put("target", server.getUrl() + "/app"))
						.put(new JSONObject().put("name", "Later").put("type", "post").put("target", "later"))));
		String channel = "server_" + AppConfig.deviceId;
		server.publish(channel, new JSONObject().put("type", "job_assigned").put("routeId", 1).put("ticketId", 1)
				.put("driverId", chosen.driverId));
		waitUntil("the notice screen", new Callable<Boolean>() {
			public Boolean call()
			{
				Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
				return next != null && next.getComponent().getClassName().equals(SCNotificationDialog.class.getName());
			}
		});
		Intent noticeIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		SCNotificationDialog screen = Robolectric.buildActivity(SCNotificationDialog.class, noticeIntent).setup().get();
		AlertDialog dialog = (AlertDialog) ((ServerNotificationDialog) screen.getSupportFragmentManager()
				.findFragmentByTag("notification")).getDialog();
		assertEquals("Details", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		assertEquals("Later", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
		while (shadowOf(screen).getNextStartedActivity() != null);
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent link = shadowOf(screen).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), link.getComponent().getClassName());
		assertEquals(server.getUrl() + "/app", link.getStringExtra("url"));
		assertTrue(screen.isFinishing());
		SCNotificationDialog again = Robolectric.buildActivity(SCNotificationDialog.class, noticeIntent).setup().get();
		((AlertDialog) ((ServerNotificationDialog) again.getSupportFragmentManager().findFragmentByTag("notification"))
				.getDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		waitUntil("the server to record the answer", new Callable<Boolean>() {
			public Boolean call() throws Exception
			{
				JSONArray messages = server.state().getJSONArray("messages");
				return messages.length() > 0 && messages.getJSONObject(messages.length() - 1).getString("requestId")
						.equals("holidayRates");
			}
		});
		JSONArray messages = server.state().getJSONArray("messages");
		assertEquals("later", messages.getJSONObject(messages.length() - 1).getString("response"));

		final FragmentManager fm = main.getSupportFragmentManager();
		main.showNotification(EventType.CANCEL_PASSENGER);
		main.showNotification(EventType.NO_CARS);
		AlertActivity legacy = Robolectric.buildActivity(AlertActivity.class,
				new Intent().putExtra("alertType", 1)).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(fm.findFragmentByTag("CANCEL_PASSENGER"));
		server.publish(channel, new JSONObject().put("type", "driver_cancelled").put("driverId", chosen.driverId));
		waitUntil("the driver-cancelled alert", new Callable<Boolean>() {
			public Boolean call() { return fm.findFragmentByTag("cancelDriver") != null; }
		});
		assertNull(fm.findFragmentByTag("CANCEL_PASSENGER"));
		assertNotNull(fm.findFragmentByTag("NO_CARS"));
		assertTrue(legacy.isFinishing());
	}

	/** A button of a type the app doesn't know is kept, with no action, rather than failing the whole notice. */
	@Test
	public void aNoticeButtonOfAnUnknownTypeHasNoAction() throws Exception
	{
		AlertMessage notice = new AlertMessage(new JSONObject().put("name", "holidayRates").put("buttons",
				new JSONArray().put(new JSONObject().put("name", "OK").put("type", "dismiss"))));
		assertEquals("OK", notice.buttons.get(0).name);
		assertNull(notice.buttons.get(0).type);
	}
}
