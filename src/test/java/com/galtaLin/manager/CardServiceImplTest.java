package com.galtaLin.manager;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.ResultReceiver;

import com.galtaLin.AppTest;
import com.galtaLin.util.AppConstants;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * The card rules: a holder name of 3 or more characters, a 13-16 digit number, a 3-5 digit security code and a
 * 5-digit zip; a card that breaks one gets that field's message and code, and nothing goes to the server.
 */
public class CardServiceImplTest extends AppTest
{
	@Test
	public void eachBrokenRuleNamesItsFieldAndSendsNothing() throws Exception
	{
		startApp("4155550100", "test1234");
		assertEquals(refusal("Please enter a valid name", AppConstants.resultInvalidName),
				add("Al", "5555555555554444", "123", "94109"));
		assertEquals(refusal("Please enter the full card number.", AppConstants.resultInvalidCardNumber),
				add("Alex Rider", "555555555555", "123", "94109"));
		assertEquals(refusal("Please enter the 3 or 4 digit security code.", AppConstants.resultInvalidCvv),
				add("Alex Rider", "5555555555554444", "12", "94109"));
		assertEquals(refusal("Please enter a valid zipcode", AppConstants.resultInvalidZip),
				add("Alex Rider", "5555555555554444", "123", "9410"));
		assertEquals(1, serverAccount("4155550100").getJSONArray("cards").length());
	}

	private static String refusal(String message, int field)
	{
		return "[" + AppConstants.resultMessage + " " + message + ", " + field + "]";
	}

	/** Adds the card through the card service and gives the results its receiver heard. */
	private static String add(String holder, String number, String cvv, String zip) throws Exception
	{
		final List<String> heard = new ArrayList<String>();
		JSONObject card = new JSONObject().put("cardNumber", number).put("cardCvv", cvv).put("cardholderName", holder)
				.put("cardZipcode", zip).put("cardExpMonth", "6").put("cardExpYear", "2031");
		ManagerHolder.getInstance().getSocket().addCard(card, new ResultReceiver(null) {
			@Override
			protected void onReceiveResult(int code, Bundle data)
			{
				heard.add(code + (data == null ? "" : " " + data.getString("message")));
			}
		});
		return heard.toString();
	}
}
