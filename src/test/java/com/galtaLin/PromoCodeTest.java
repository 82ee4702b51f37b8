package com.galtaLin;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * Promo code: from the profile's Promo Code row, a known code adds credit and shows the server's reason; an
 * unknown one shows the refusal.
 */
public class PromoCodeTest extends AppTest
{
	@Test
	public void knownCodeAddsCreditAndUnknownCodeIsRefused() throws Exception
	{
		NewMainActivity main = startApp("4155550100", "test1234");
		main.leftDrawerList.performItemClick(null, 0, 0);
		final AccountProfileActivity profile = Robolectric
				.buildActivity(AccountProfileActivity.class, waitForStarted(main, AccountProfileActivity.class)).setup().get();
		profile.findViewById(R.id.accountPromoCodeRow).performClick();
		PromoCodeActivity promo = Robolectric
				.buildActivity(PromoCodeActivity.class, waitForStarted(profile, PromoCodeActivity.class)).setup().get();
		final TextView message = (TextView) promo.findViewById(R.id.promoCodeMessageText);

		((EditText) promo.findViewById(R.id.promoCodeInput)).setText("welcome10");
		promo.findViewById(R.id.submitPromoCodeButton).performClick();
		waitUntil("the claim's reply", new Callable<Boolean>() {
			public Boolean call() { return message.getText().length() > 0; }
		});
		System.out.println("Promo shows: " + visibleTexts(promo));
		assertEquals(10, serverAccount("4155550100").getInt("credit"));
		waitUntil("the profile's credit", new Callable<Boolean>() {
			public Boolean call() { return visibleTexts(profile).contains("$10"); }
		});

		((EditText) promo.findViewById(R.id.promoCodeInput)).setText("NOSUCHCODE");
		promo.findViewById(R.id.submitPromoCodeButton).performClick();
		waitUntil("the refusal", new Callable<Boolean>() {
			public Boolean call() { return "Sorry, that promo code is not valid.".equals(ShadowToast.getTextOfLatestToast()); }
		});
		assertEquals("Sorry, that promo code is not valid.", message.getText().toString());
		assertEquals(10, serverAccount("4155550100").getInt("credit"));
	}
}
