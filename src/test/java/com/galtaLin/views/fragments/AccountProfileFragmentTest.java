package com.galtaLin.views.fragments;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.galtaLin.AccountProfileActivity;
import com.galtaLin.AppTest;
import com.galtaLin.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * The profile's rules: Save checks name, e-mail and phone before it sends; Change Password checks the current, new
 * and confirmed passwords, and shows the server's refusal of a wrong current password.
 */
public class AccountProfileFragmentTest extends AppTest
{
	@Test
	public void saveRefusesABadNameEmailOrPhoneAndSendsNothing() throws Exception
	{
		startApp("4155550100", "test1234");
		AccountProfileActivity profile = Robolectric.buildActivity(AccountProfileActivity.class).setup().get();
		EditText name = (EditText) profile.findViewById(R.id.nameInput);
		EditText email = (EditText) profile.findViewById(R.id.emailInput);
		EditText phone = (EditText) profile.findViewById(R.id.phoneInput);

		name.setText("Alex!");
		assertEquals("Please enter your name.", save(profile));
		name.setText("Alex Q Rider");
		email.setText("alex@example");
		assertEquals("Please enter a valid email address.", save(profile));
		email.setText("alex@example.com");
		phone.setText("415555010");
		assertEquals("Please enter a 10-digit phone number.", save(profile));
		assertEquals("Alex Rider", serverAccount("4155550100").getString("name"));
	}

	@Test
	public void passwordChangeNeedsTheRulesAndTheRightCurrentPassword() throws Exception
	{
		startApp("4155550100", "test1234");
		AccountProfileActivity profile = Robolectric.buildActivity(AccountProfileActivity.class).setup().get();
		profile.findViewById(R.id.accountPasswordRow).performClick();

		assertEquals("Please enter your current password.", changePassword(profile, "", "newpass5", "newpass5"));
		assertEquals("The new password must differ from the current one.", changePassword(profile, "test1234", "test1234", "test1234"));
		assertEquals("The new passwords don't match.", changePassword(profile, "test1234", "newpass5", "newpass6"));
		assertEquals("Please enter a valid password.", changePassword(profile, "test1234", "abc", "abc"));
		changePassword(profile, "wrong999", "newpass5", "newpass5");
		waitUntil("the server's refusal", new Callable<Boolean>() {
			public Boolean call() { return "Your current password is incorrect.".equals(ShadowToast.getTextOfLatestToast()); }
		});
		assertEquals("test1234", serverAccount("4155550100").getString("password"));
	}

	private static String save(AccountProfileActivity profile)
	{
		profile.findViewById(R.id.headerButtonSave).performClick();
		return ShadowToast.getTextOfLatestToast();
	}
}
