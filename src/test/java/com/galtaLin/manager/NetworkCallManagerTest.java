package com.galtaLin.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import com.galtaLin.AppTest;
import com.galtaLin.data.AccountSession;
import com.galtaLin.data.PaymentState;
import com.galtaLin.util.AppConstants;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The app's HTTP client against the replacement server: the account state that sign-up and login leave is the one
 * the app reads (session, prefs).
 */
public class NetworkCallManagerTest extends AppTest
{
	private final List<Integer> codes = new ArrayList<Integer>();

	private final ResultReceiver receiver = new ResultReceiver(new Handler(Looper.getMainLooper())) {
		@Override
		protected void onReceiveResult(int resultCode, Bundle resultData)
		{
			codes.add(resultCode);
		}
	};

	@Test
	public void signUpThenLogInStoresTheAccount() throws Exception
	{
		JSONObject signup = new JSONObject().put("signupPhone", "4155550177").put("signupPassword", "pass77")
				.put("signupPasswordConfirmation", "pass77").put("signupName", "Kim Lee")
				.put("signupEmail", "kim@example.com").put("signupPromo", "");
		ManagerHolder.getInstance().getRide().createAccount(signup, receiver);
		waitForCode(AppConstants.RESULT_SIGNED_IN);
		assertEquals("4155550177", PaymentState.lastFourDigits);

		PaymentState.reset();
		codes.clear();
		ManagerHolder.getInstance().getRide().login(new JSONObject().put("phone", "4155550177").put("password", "pass77"),
				receiver);
		waitForCode(AppConstants.RESULT_SIGNED_IN);
		assertEquals("4155550177", PaymentState.lastFourDigits);
		assertEquals("pass77", PaymentState.cardholderName);
		assertTrue(PaymentState.getLoading());
		assertEquals("Kim Lee", AccountSession.userName);
		assertEquals("4155550177", RuntimeEnvironment.getApplication()
				.getSharedPreferences("GaltaLinPreferences", Context.MODE_PRIVATE).getString("phone", null));
	}

	private void waitForCode(final int code) throws Exception
	{
		waitUntil("result " + code, new Callable<Boolean>() {
			public Boolean call() { return codes.contains(code); }
		});
	}
}
