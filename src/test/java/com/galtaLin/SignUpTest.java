package com.galtaLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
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
 * Sign up: a signed-out start opens the login screen; its sign-up page (1) sends the form through
 * AccountActions, the server creates the account and the app returns to the main screen signed in.
 */
public class SignUpTest extends AppTest
{
	@Test
	public void signUpCreatesTheAccountAndReturnsSignedIn() throws Exception
	{
		NewMainActivity main = startApp(null, null);
		Intent loginIntent = shadowOf(main).getNextStartedActivity();
		final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
		login.findViewById(R.id.startSignupButton).performClick();
		assertTrue(visibleTexts(login).contains("Create Account"));
		fill(login, "Jo Park", "(415) 555-0199", "secret1", "secret1", "jo@example.com", "RIDE5");
		login.findViewById(R.id.signupHeaderButtonNext).performClick();
		waitUntil("the sign-up", new Callable<Boolean>() {
			public Boolean call() { return login.isFinishing(); }
		});
		assertEquals(0, shadowOf(login).getResultCode());
		JSONObject account = account("4155550199");
		assertEquals("Jo Park", account.getString("name"));
		assertEquals("jo@example.com", account.getString("email"));
		assertEquals(5, account.getInt("credit"));

		shadowOf(main).receiveResult(loginIntent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
		assertTrue(PaymentState.getLoading());
		assertEquals("Jo Park", AccountSession.userName);
		assertEquals("4155550199", PaymentState.lastFourDigits);
		shadowOf(Looper.getMainLooper()).idle();
		Dialog welcome = ((DialogFragment) main.getSupportFragmentManager()
				.findFragmentByTag(EventType.POST_CREATE_ACCOUNT_NEW.toString())).getDialog();
		assertEquals("You've got $5 in ride credit from RIDE5.",
				((TextView) welcome.findViewById(R.id.alertBody)).getText().toString());
	}

	/** Each broken rule is refused with its message and focus on its field; the server would have taken each. */
	@Test
	public void signUpRefusesEachBrokenRuleBeforeAnyRequest() throws Exception
	{
		final LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
				new Intent().setClassName("com.galtaLin", "com.galtaLin.LoginActivity").putExtra("startState", 0)).setup().get();
		login.findViewById(R.id.startSignupButton).performClick();
		refused(login, R.id.signupNameInput, R.string.signupInvalidName,
				"Jo Park!", "415 555 0123", "secret1", "secret1", "jo@example.com");
		refused(login, R.id.signupEmailInput, R.string.invalidEmail,
				"Jo Park", "415 555 0123", "secret1", "secret1", "jo+rides@example.com");
		refused(login, R.id.signupPhoneInput, R.string.phoneNumberEmpty,
				"Jo Park", "415.555.0123", "secret1", "secret1", "jo@example.com");
		refused(login, R.id.signupPasswordInput, R.string.signupPasswordsDoNotMatch,
				"Jo Park", "415 555 0123", "secret1", "secret2", "jo@example.com");
		// a form the app sends and the server refuses: its reason is shown, and by then no refused form had arrived
		fill(login, "Jo Park", "415 555 0100", "secret1", "secret1", "jo@example.com", "");
		login.findViewById(R.id.signupHeaderButtonNext).performClick();
		waitUntil("the server's refusal", new Callable<Boolean>() {
			public Boolean call() { return "An account already exists for this phone number.".equals(ShadowToast.getTextOfLatestToast()); }
		});
		assertEquals(null, account("4155550123"));
	}

	private static void refused(Activity login, int field, int message, String name, String phone, String password,
			String confirmation, String email) throws Exception
	{
		fill(login, name, phone, password, confirmation, email, "");
		login.findViewById(R.id.signupHeaderButtonNext).performClick();
		waitUntil("the refusal", new Callable<Boolean>() {
			public Boolean call() { return ShadowToast.getTextOfLatestToast() != null; }
		});
		assertEquals(login.getString(message), ShadowToast.getTextOfLatestToast());
		assertTrue(login.findViewById(field).isFocused());
		ShadowToast.reset();
	}

	private static void fill(Activity login, String name, String phone, String password, String confirmation,
			String email, String promo)
	{
		((EditText) login.findViewById(R.id.signupNameInput)).setText(name);
		((EditText) login.findViewById(R.id.signupPhoneInput)).setText(phone);
		((EditText) login.findViewById(R.id.signupPasswordInput)).setText(password);
		((EditText) login.findViewById(R.id.signupPasswordConfirmInput)).setText(confirmation);
		((EditText) login.findViewById(R.id.signupEmailInput)).setText(email);
		((EditText) login.findViewById(R.id.signupPromoInput)).setText(promo);
		login.findViewById(R.id.signupPromoInput).requestFocus();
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
