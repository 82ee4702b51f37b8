package com.galtaLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.TextView;

import com.cynerix.libs.events.EventType;
import com.galtaLin.data.PaymentState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * Reset the password: from the log-in page the forgot-PIN page (3) asks the server for a PIN, which then
 * signs in; an unknown phone is refused by the server, a bad one by the app before any request.
 */
public class ResetPinTest extends AppTest
{
	@Test
	public void resetSendsAPinThatSignsIn() throws Exception
	{
		NewMainActivity main = startApp(null, null);
		Intent loginIntent = shadowOf(main).getNextStartedActivity();
		final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
		login.findViewById(R.id.startSigninButton).performClick();
		((EditText) login.findViewById(R.id.signupLoginPhoneInput)).setText("415-555-0100");
		login.findViewById(R.id.signupLoginForgotTextAction).performClick();
		assertTrue(visibleTexts(login).contains("Forgot Password"));
		assertEquals("(415) 555-0100", ((EditText) login.findViewById(R.id.signinForgotPinPhoneInput)).getText().toString());
		login.findViewById(R.id.signupHeaderButtonNext).performClick();
		waitUntil("the server's answer", new Callable<Boolean>() {
			public Boolean call()
			{
				return login.getSupportFragmentManager().findFragmentByTag(EventType.ACKNOWLEDGE_ALERT.name()) != null;
			}
		});
		Dialog alert = ((DialogFragment) login.getSupportFragmentManager()
				.findFragmentByTag(EventType.ACKNOWLEDGE_ALERT.name())).getDialog();
		assertEquals("Reset Password", ((TextView) alert.findViewById(R.id.alertTitle)).getText().toString());
		assertEquals(login.getString(R.string.passwordResetConfirmBody),
				((TextView) alert.findViewById(R.id.alertBody)).getText().toString());
		alert.findViewById(R.id.singleButton).performClick();
		String pin = server.pinFor("4155550100");
		assertEquals(4, pin.length());

		login.findViewById(R.id.signupHeaderButtonBack).performClick();
		((EditText) login.findViewById(R.id.signupLoginPasswordInput)).setText(pin);
		login.findViewById(R.id.signupHeaderButtonNext).performClick();
		waitUntil("the sign-in with the PIN", new Callable<Boolean>() {
			public Boolean call() { return login.isFinishing(); }
		});
		shadowOf(main).receiveResult(loginIntent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
		assertTrue(PaymentState.getLoading());
		assertEquals(pin, PaymentState.cardholderName);
	}

	/** A bad phone is refused by the app (the server would have made a PIN for it); an unknown one by the server. */
	@Test
	public void resetRefusesABadPhoneBeforeAnyRequestAndAnUnknownOneAtTheServer() throws Exception
	{
		final LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
				new Intent().setClassName("com.galtaLin", "com.galtaLin.LoginActivity").putExtra("startState", 2)).setup().get();
		login.findViewById(R.id.signupLoginForgotTextAction).performClick();
		reset(login, "415.555.0101");
		assertEquals(login.getString(R.string.phoneNumberEmpty), ShadowToast.getTextOfLatestToast());
		reset(login, "415-555-0199");
		waitUntil("the server's refusal", new Callable<Boolean>() {
			public Boolean call()
			{
				return "We couldn't find an account with that phone number.".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		assertEquals("", server.pinFor("4155550101"));
	}

	private static void reset(Activity login, String phone)
	{
		((EditText) login.findViewById(R.id.signinForgotPinPhoneInput)).setText(phone);
		login.findViewById(R.id.signupHeaderButtonNext).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}
}
