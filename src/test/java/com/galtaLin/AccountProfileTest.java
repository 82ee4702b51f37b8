package com.galtaLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * The account profile: from the drawer's first row, the profile shows the account; Save sends the changed
 * fields; Change Password sends the new one; Sign Out returns the app to login.
 */
public class AccountProfileTest extends AppTest
{
	@Test
	public void profileShowsTheAccountSavesChangesChangesThePasswordAndLogsOut() throws Exception
	{
		NewMainActivity main = startApp("4155550100", "test1234");
		main.leftDrawerList.performItemClick(null, 0, 0);
		Intent opened = waitForStarted(main, AccountProfileActivity.class);
		final AccountProfileActivity profile = Robolectric.buildActivity(AccountProfileActivity.class, opened).setup().get();
		List<String> texts = visibleTexts(profile);
		System.out.println("Profile shows: " + texts);
		assertTrue(texts.contains("Alex Rider"));
		assertTrue(texts.contains("4155550100"));
		assertTrue(texts.contains("alex@example.com"));
		assertTrue(texts.contains("★★★★★"));
		assertTrue(texts.contains("$0"));

		((EditText) profile.findViewById(R.id.nameInput)).setText("Alex Q Rider");
		((EditText) profile.findViewById(R.id.emailInput)).setText("alex.q@example.com");
		profile.findViewById(R.id.headerButtonSave).performClick();
		waitUntil("the account update", new Callable<Boolean>() {
			public Boolean call() throws Exception { return "Alex Q Rider".equals(serverAccount("4155550100").getString("name")); }
		});
		assertEquals("alex.q@example.com", serverAccount("4155550100").getString("email"));

		profile.findViewById(R.id.accountPasswordRow).performClick();
		changePassword(profile, "test1234", "newpass5", "newpass5");
		waitUntil("the password change", new Callable<Boolean>() {
			public Boolean call() { return "Your password has been changed.".equals(ShadowToast.getTextOfLatestToast()); }
		});
		assertEquals("newpass5", serverAccount("4155550100").getString("password"));

		profile.findViewById(R.id.logoutButton).performClick();
		waitUntil("the profile to close", new Callable<Boolean>() {
			public Boolean call() { return profile.isFinishing(); }
		});
		shadowOf(main).receiveResult(opened, shadowOf(profile).getResultCode(), null);
		waitForStarted(main, LoginActivity.class);
	}
}
