package com.galtaLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;

import com.galtaLin.data.PaymentState;
import com.galtaLin.manager.ManagerHolder;
import com.galtaLin.model.CardInfo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Callable;

/**
 * Payment methods: the card list; a card's page makes it the default, saves its edits (prepare, then
 * submit) or deletes it. Save shows on a card's page only, for each card opened.
 */
public class AccountPaymentTest extends AppTest
{
	@Test
	public void listsMakesDefaultEditsAndDeletesCards() throws Exception
	{
		addCardOnServer("5555555555554444");
		NewMainActivity main = startApp("4155550100", "test1234");
		final AccountPaymentActivity payments = openPayments(main).get();
		System.out.println("Payment methods show: " + visibleTexts(payments));
		assertTrue(visibleTexts(payments).containsAll(Arrays.asList("MasterCard ****4444", "SELECTED", "Visa ****1111")));
		assertFalse(visibleTexts(payments).contains("Save"));

		tapCard(payments, "1111");
		payments.findViewById(R.id.editCardDefaultButton).performClick();
		waitUntil("the default card on the server", new Callable<Boolean>() {
			public Boolean call() throws Exception { return card("1111").getBoolean("default"); }
		});
		assertTrue(payments.isFinishing());

		ActivityController<AccountPaymentActivity> againScreen = openPayments(main);
		final AccountPaymentActivity again = againScreen.get();
		tapCard(again, "1111");
		((EditText) again.findViewById(R.id.editCardholderNameInput)).setText("Alex R Rider");
		((EditText) again.findViewById(R.id.editCardZipcode)).setText("94110");
		again.findViewById(R.id.headerButtonSave).performClick();
		waitUntil("the card edit on the server", new Callable<Boolean>() {
			public Boolean call() throws Exception { return card("1111").getString("cardholderName").equals("Alex R Rider"); }
		});
		assertEquals("94110", card("1111").getString("zipcode"));
		again.findViewById(R.id.headerButtonBack).performClick();
		waitUntil("the edited list", new Callable<Boolean>() {
			public Boolean call() { return visibleTexts(again).contains("Visa ****1111"); }
		});
		System.out.println("After the edit: " + visibleTexts(again));
		assertEquals(1, Collections.frequency(visibleTexts(again), "Visa ****1111"));

		assertFalse(visibleTexts(again).contains("Save"));

		// A second card's edit in the same visit: Save shows again on its page.
		tapCard(again, "4444");
		assertTrue(visibleTexts(again).contains("Save"));
		((EditText) again.findViewById(R.id.editCardholderNameInput)).setText("Sam Rider");
		again.findViewById(R.id.headerButtonSave).performClick();
		waitUntil("the second card's edit on the server", new Callable<Boolean>() {
			public Boolean call() throws Exception { return card("4444").getString("cardholderName").equals("Sam Rider"); }
		});
		again.findViewById(R.id.editCardDeleteButton).performClick();
		waitUntil("the card deleted on the server", new Callable<Boolean>() {
			public Boolean call() throws Exception { return serverAccount("4155550100").getJSONArray("cards").length() == 1; }
		});
		waitUntil("the list without it", new Callable<Boolean>() {
			public Boolean call() { return visibleTexts(again).contains("Visa ****1111") && !visibleTexts(again).contains("MasterCard ****4444"); }
		});
		System.out.println("After the delete: " + visibleTexts(again));
		assertFalse(visibleTexts(again).contains("MasterCard ****4444"));

		// Paused and resumed, the list still takes the account's refresh: a card added meanwhile shows once the
		// account is fetched again, as the add-card screen does when it closes.
		againScreen.pause().resume();
		addCardOnServer("5555555555554444");
		ManagerHolder.getInstance().getAuth().onRideError(PaymentState.lastFourDigits, PaymentState.cardholderName);
		waitUntil("the added card in the list", new Callable<Boolean>() {
			public Boolean call() { return visibleTexts(again).contains("MasterCard ****4444"); }
		});
	}

	/** From the main screen's drawer: the profile, then its Payment Methods row. */
	static ActivityController<AccountPaymentActivity> openPayments(NewMainActivity main) throws Exception
	{
		main.leftDrawerList.performItemClick(null, 0, 0);
		AccountProfileActivity profile = Robolectric
				.buildActivity(AccountProfileActivity.class, waitForStarted(main, AccountProfileActivity.class)).setup().get();
		profile.findViewById(R.id.displayManageCardsButton).performClick();
		return Robolectric.buildActivity(AccountPaymentActivity.class, waitForStarted(profile, AccountPaymentActivity.class)).setup();
	}

	private static void tapCard(AccountPaymentActivity payments, String last4)
	{
		ListView list = (ListView) payments.findViewById(R.id.userCardsListView);
		for (int i = 0; i < list.getAdapter().getCount(); i++)
		{
			if (((CardInfo) list.getAdapter().getItem(i)).last4.equals(last4))
			{
				list.performItemClick(list.getChildAt(i), i, i);
				return;
			}
		}
		throw new AssertionError("no card " + last4);
	}

	private static JSONObject card(String last4) throws Exception
	{
		JSONArray cards = serverAccount("4155550100").getJSONArray("cards");
		for (int i = 0; ; i++)
		{
			if (cards.getJSONObject(i).getString("last4").equals(last4))
			{
				return cards.getJSONObject(i);
			}
		}
	}

	/** Setup: a second card for the seed account, added straight on the server. */
	private static void addCardOnServer(String number) throws Exception
	{
		HttpURLConnection http = (HttpURLConnection) new URL(server.getUrl() + "/2/cards/add").openConnection();
		http.setDoOutput(true);
		http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		OutputStream out = http.getOutputStream();
		out.write(("phone=4155550100&password=test1234&cardNumber=" + number + "&cardCvv=123&cardExpMonth=6"
				+ "&cardExpYear=2031&cardholderName=Alex+Rider&cardZipcode=94109").getBytes("UTF-8"));
		out.close();
		assertEquals(200, http.getResponseCode());
	}
}
