package com.galtaLin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * Add a card: from Payment Methods' Add card button, the form's card goes to the server and appears in the
 * list; the Google Wallet row answers that the wallet is unavailable.
 */
public class AddCardTest extends AppTest
{
	@Test
	public void addedCardIsStoredAndListedAndTheWalletIsUnavailable() throws Exception
	{
		NewMainActivity main = startApp("4155550100", "test1234");
		ActivityController<AccountPaymentActivity> payments = AccountPaymentTest.openPayments(main);
		payments.get().findViewById(R.id.accountAddCreditCardButton).performClick();
		Intent opened = waitForStarted(payments.get(), AddCardActivity.class);
		payments.pause().stop();
		final AddCardActivity addCard = Robolectric.buildActivity(AddCardActivity.class, opened).setup().get();

		addCard.findViewById(R.id.GoogleWalletView).performClick();
		waitUntil("the wallet's answer", new Callable<Boolean>() {
			public Boolean call()
			{
				return ShadowToast.getTextOfLatestToast() != null
						&& ShadowToast.getTextOfLatestToast().startsWith("Google Wallet is not available.");
			}
		});

		((EditText) addCard.findViewById(R.id.cardNumInput)).setText("5555555555554444");
		((EditText) addCard.findViewById(R.id.cardCvvInput)).setText("123");
		((Spinner) addCard.findViewById(R.id.cardExpMonthInput)).setSelection(5);
		((Spinner) addCard.findViewById(R.id.cardExpYearInput)).setSelection(2);
		((EditText) addCard.findViewById(R.id.cardholderNameInput)).setText("Alex Rider");
		((EditText) addCard.findViewById(R.id.cardZipcodeInput)).setText("94109");
		addCard.findViewById(R.id.addCardHeaderButtonSubmit).performClick();
		waitUntil("the card to be added", new Callable<Boolean>() {
			public Boolean call() { return addCard.isFinishing(); }
		});
		JSONArray cards = serverAccount("4155550100").getJSONArray("cards");
		System.out.println("Server cards: " + cards);
		assertEquals(2, cards.length());

		shadowOf(payments.get()).receiveResult(opened, shadowOf(addCard).getResultCode(), null);
		final AccountPaymentActivity list = payments.restart().resume().get();
		waitUntil("the new card in the list", new Callable<Boolean>() {
			public Boolean call() { return visibleTexts(list).contains("MasterCard ****4444"); }
		});
		System.out.println("Payment methods show: " + visibleTexts(list));
	}
}
