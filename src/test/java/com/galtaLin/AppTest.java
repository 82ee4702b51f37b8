package com.galtaLin;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galtaLin.data.PaymentState;
import com.galtaLin.data.StartupChecklist;
import com.galtaLin.data.UserPrefs;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import server.ReplacementServer;

/**
 * Runs the app under Robolectric against the replacement server, started in-process; the server.url setting points
 * the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest
{
	protected static ReplacementServer server;
	/** The controller of the main screen that startApp opened, to run its lifecycle on. */
	protected static ActivityController<NewMainActivity> mainScreen;

	@BeforeClass
	public static void startServer() throws Exception
	{
		server = ReplacementServer.start(0);
		System.setProperty("server.url", server.getUrl());
	}

	@AfterClass
	public static void stopServer()
	{
		server.stop();
	}

	/** Sets the device's position, as its location service would report it. */
	protected static void setDeviceLocation(double latitude, double longitude)
	{
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
	}

	/**
	 * Runs the start as StartUpTest does and waits until the splash closes. With a phone and password, the app
	 * remembers that account, as after an earlier login, and signs in with it at start.
	 */
	protected static NewMainActivity startApp(String phone, String password) throws Exception
	{
		setDeviceLocation(37.7880, -122.4075);
		if (phone != null)
		{
			RuntimeEnvironment.getApplication().getSharedPreferences("GaltaLinPreferences", Context.MODE_PRIVATE).edit()
					.putString("phone", phone).putString("password", password).commit();
			UserPrefs.loadUserPrefs();
		}
		StartUp launcher = Robolectric.buildActivity(StartUp.class).setup().get();
		mainScreen = Robolectric.buildActivity(NewMainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup();
		final NewMainActivity main = mainScreen.get();
		waitUntil("the start-up checklist and the splash", new Callable<Boolean>() {
			public Boolean call()
			{
				return StartupChecklist.isAllReady()
						&& main.getSupportFragmentManager().findFragmentByTag("splashDialog") == null;
			}
		});
		if (phone != null)
		{
			waitUntil("the sign-in", new Callable<Boolean>() {
				public Boolean call() { return PaymentState.getLoading(); }
			});
		}
		return main;
	}

	/** Lets the main looper and its clock run, with the network threads, until the condition holds. */
	protected static void waitUntil(String what, Callable<Boolean> condition) throws Exception
	{
		waitUntil(what, 15000, condition);
	}

	/** As waitUntil, for up to the given time: a wait on the reestablish poll (every 15 s) needs more. */
	protected static void waitUntil(String what, long millis, Callable<Boolean> condition) throws Exception
	{
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end)
		{
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (condition.call())
			{
				return;
			}
			Thread.sleep(20);
		}
		fail("timed out waiting for " + what);
	}

	/** The texts of the shown TextViews (buttons included) in the activity's window. */
	protected static List<String> visibleTexts(Activity activity)
	{
		List<String> texts = new ArrayList<String>();
		collect(activity.getWindow().getDecorView(), texts);
		return texts;
	}

	private static void collect(View view, List<String> texts)
	{
		if (!view.isShown())
		{
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
		{
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			{
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}

	/** Waits until the activity starts one of the given class (skipping others it started) and gives its intent. */
	protected static Intent waitForStarted(final Activity from, final Class<?> started) throws Exception
	{
		final Intent[] found = new Intent[1];
		waitUntil("the start of " + started.getSimpleName(), new Callable<Boolean>() {
			public Boolean call()
			{
				for (Intent next; found[0] == null && (next = shadowOf(from).getNextStartedActivity()) != null; )
				{
					if (next.getComponent() != null && next.getComponent().getClassName().equals(started.getName()))
					{
						found[0] = next;
					}
				}
				return found[0] != null;
			}
		});
		return found[0];
	}

	/** Fills the profile's change-password form and submits it; returns the latest toast, a refusal's message. */
	protected static String changePassword(AccountProfileActivity profile, String old, String fresh, String confirm)
	{
		((EditText) profile.findViewById(R.id.oldPasswordInput)).setText(old);
		((EditText) profile.findViewById(R.id.newPasswordInput)).setText(fresh);
		((EditText) profile.findViewById(R.id.newPasswordConfirmInput)).setText(confirm);
		profile.findViewById(R.id.submitChangePasswordButton).performClick();
		return ShadowToast.getTextOfLatestToast();
	}

	/** The replacement server's record of the account with this phone. */
	protected static JSONObject serverAccount(String phone) throws Exception
	{
		JSONArray accounts = server.state().getJSONArray("accounts");
		for (int i = 0; ; i++)
		{
			if (accounts.getJSONObject(i).getString("phone").equals(phone))
			{
				return accounts.getJSONObject(i);
			}
		}
	}
}
