package com.galtaLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/**
 * Accept updated terms: signing in with an account whose terms are not accepted opens the updated-terms
 * screen; Agree sends the acceptance and the server records it.
 */
public class UpdatedTermsTest extends AppTest
{
	@Test
	public void agreeSendsTheAcceptance() throws Exception
	{
		startApp("4155550101", "terms123");
		// the first-run intro opens too, over it
		assertEquals(NuxActivity.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
		Intent termsIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(UpdatedTermsActivity.class.getName(), termsIntent.getComponent().getClassName());
		final UpdatedTermsActivity terms = Robolectric.buildActivity(UpdatedTermsActivity.class, termsIntent).setup().get();
		Dialog notice = ShadowDialog.getLatestDialog();
		assertTrue(notice.isShowing());
		notice.findViewById(R.id.updatedTermsAcknowledgeButton).performClick();
		assertFalse(notice.isShowing());
		assertFalse(accepted());

		terms.findViewById(R.id.agreeTermsButton).performClick();
		assertTrue(terms.isFinishing());
		waitUntil("the acceptance", new Callable<Boolean>() {
			public Boolean call() throws Exception { return accepted(); }
		});
	}

	private static boolean accepted() throws Exception
	{
		JSONArray accounts = server.state().getJSONArray("accounts");
		for (int i = 0; i < accounts.length(); i++)
		{
			JSONObject account = accounts.getJSONObject(i);
			if (account.getString("phone").equals("4155550101"))
			{
				return account.getBoolean("termsAccepted");
			}
		}
		return false;
	}
}
