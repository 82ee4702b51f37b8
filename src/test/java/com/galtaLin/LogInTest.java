package com.galtaLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.TextView;

import com.cynerix.libs.events.EventType;
import com.galtaLin.data.AccountSession;
import com.galtaLin.data.PaymentState;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * Log in: from a signed-out start, the login screen's log-in page (2); a wrong password shows the server's
 * invalid-credentials message, the right one returns to the main screen signed in.
 */
public class LogInTest extends AppTest
{
	@Test
	public void wrongPasswordShowsTheMessageAndTheRightOneSignsIn() throws Exception
	{
		NewMainActivity main = startApp(null, null);
		Intent loginIntent = shadowOf(main).getNextStartedActivity();
		final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
		login.findViewById(R.id.startSigninButton).performClick();
		assertEquals("Sign In", ((TextView) login.findViewById(R.id.signupHeaderTitleText)).getText().toString());
		submit(login, "415-555-0100", "wrong1");
		waitUntil("the refusal", new Callable<Boolean>() {
			public Boolean call()
			{
				return login.getSupportFragmentManager().findFragmentByTag(EventType.ACKNOWLEDGE_ALERT.name()) != null;
			}
		});
		Dialog alert = ((DialogFragment) login.getSupportFragmentManager()
				.findFragmentByTag(EventType.ACKNOWLEDGE_ALERT.name())).getDialog();
		assertEquals("Can't Sign In To Account", ((TextView) alert.findViewById(R.id.alertTitle)).getText().toString());
		assertEquals(login.getString(R.string.invalidLoginCredentials),
				((TextView) alert.findViewById(R.id.alertBody)).getText().toString());
		alert.findViewById(R.id.singleButton).performClick();

		submit(login, "415-555-0100", "test1234");
		waitUntil("the sign-in", new Callable<Boolean>() {
			public Boolean call() { return login.isFinishing(); }
		});
		assertEquals(0, shadowOf(login).getResultCode());
		shadowOf(main).receiveResult(loginIntent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
		assertTrue(PaymentState.getLoading());
		assertEquals("Alex Rider", AccountSession.userName);
		assertTrue(account("4155550100").getBoolean("loggedIn"));
	}

	/** A bad phone or a short password is refused with its message; the server would have signed in the first. */
	@Test
	public void logInRefusesABadPhoneOrAShortPasswordBeforeAnyRequest() throws Exception
	{
		final LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
				new Intent().setClassName("com.galtaLin", "com.galtaLin.LoginActivity").putExtra("startState", 2)).setup().get();
		submit(login, "415.555.0101", "terms123");
		assertEquals(login.getString(R.string.phoneNumberEmpty), ShadowToast.getTextOfLatestToast());
		submit(login, "415-555-0101", "abc");
		assertEquals(login.getString(R.string.passwordEmpty), ShadowToast.getTextOfLatestToast());
		// a log-in the app sends and the server refuses: by its answer no refused one had arrived
		submit(login, "415-555-0101", "wrong1");
		waitUntil("the server's refusal", new Callable<Boolean>() {
			public Boolean call()
			{
				return login.getSupportFragmentManager().findFragmentByTag(EventType.ACKNOWLEDGE_ALERT.name()) != null;
			}
		});
		assertFalse(account("4155550101").getBoolean("loggedIn"));
	}

	private static void submit(Activity login, String phone, String password)
	{
		((EditText) login.findViewById(R.id.signupLoginPhoneInput)).setText(phone);
		((EditText) login.findViewById(R.id.signupLoginPasswordInput)).setText(password);
		login.findViewById(R.id.signupHeaderButtonNext).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	private static JSONObject account(String phone) throws Exception
	{
		JSONArray accounts = server.state().getJSONArray("accounts");
		for (int i = 0; i < accounts.length(); i++)
		{
			if (accounts.getJSONObject(i).getString("phone").equals(phone))
			{
				return accounts.getJSONObject(i);
			}
		}
		return null;
	}
}
