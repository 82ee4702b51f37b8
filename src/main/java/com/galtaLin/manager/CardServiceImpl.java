/*
 * Checks card details taken from a JSON object and submits them through the account's
 * sendFullRideRequest, reporting progress and errors to an Android ResultReceiver. addCard reads
 * the fields and checks them. It then either reports the first failing check or calls
 * sendCardToServer, which attaches a CardSubmitCallback holding this service and the receiver.
 * That callback later prepends the saved card to the cards history kept here. getAccount,
 * getValidator and getContext are not defined in this class and come from its supertypes.
 */
package com.galtaLin.manager;

import android.os.Bundle;
import android.os.ResultReceiver;

import com.f.util.SpLogger;
import com.galtaLin.R;
import com.galtaLin.util.AppConstants;
import org.json.JSONException;
import org.json.JSONObject;
import store.AlertHistory;

public final class CardServiceImpl extends DelegatingSessionContext implements CardService {

	public CardServiceImpl(SessionContext parent) {
		super(parent);
		// Instance initializers run before the constructor body, so this replaces the null set
		// where the field is declared.
		this.cards = new AlertHistory();
	}
	
	/**
	 * Package-private so that CardSubmitCallback can prepend newly saved cards to its entries.
	 */
	AlertHistory cards = null;

	// CARD SYNC
	private void sendCardToServer (String credCardNum, String credCardCvv, String cardExpMonth, String cardExpYear, String cardHolderName, String cardZip, String googleWallet, ResultReceiver receiver) {
	    
		SpLogger.logDebug(this, "called: cardExpMonth:"+cardExpMonth);
		SpLogger.logDebug(this, "called: cardExpYear:"+cardExpYear);
		SpLogger.logDebug(this, "called: cardholderName:"+cardHolderName);

		// The receiver may be null here; CardSubmitCallback checks it before every send.
		getAccount().sendFullRideRequest(credCardNum, credCardCvv, cardExpMonth, cardExpYear, 
				cardHolderName, cardZip, googleWallet, new CardSubmitCallback(this, receiver));
	}
	

	@Override
	public final void addCard(JSONObject cardInfo, ResultReceiver receiver) {
		SpLogger.logDebug(this, "called");

		final Bundle bundle = new Bundle();
		
		// A missing required field ends the call with a log and a message to the receiver.
		try {
		
		final String cardNumber = cardInfo.getString("cardNumber");
		final String cardCvv = cardInfo.getString("cardCvv");
		final String cardHolderName = cardInfo.getString("cardholderName");
		final String cardZip = cardInfo.getString("cardZipcode");
		final String cardExpMonth = cardInfo.getString("cardExpMonth");
		final String cardExpYear = cardInfo.getString("cardExpYear");
		// Only googleWallet is optional; it becomes an empty string when absent.
		final String googleWallet = cardInfo.optString("googleWallet", "");

		final boolean validCreditNum = getValidator().matchesPattern(cardNumber, 4);				
		SpLogger.logDebug(this, "card num acceptable:" + validCreditNum);
		final boolean validCvvLen = getValidator().matchesPattern(cardCvv, 5);				
		SpLogger.logDebug(this, "card cvv acceptable:" + validCvvLen);
		final boolean validZipLen = getValidator().matchesPattern(cardZip, 6);				
		SpLogger.logDebug(this, "card zip acceptable:" + validZipLen);
		// Needs at least three characters: "Ann" passes, "Al" fails.
		final boolean validNameLen= cardHolderName.length() > 2;
		SpLogger.logDebug(this, "card holder name acceptable:" + validNameLen);		
		         
		if (receiver != null) {
			// One bundle serves every branch, and failures are reported in a fixed order: name,
			// card number, cvv, zip. A two-character name with a bad card number reports only the
			// name.
			if (validCreditNum && validCvvLen && validZipLen && validNameLen) {				
				// info ok, send to server
				bundle.putString("message", getContext().getString(R.string.verifyingCard));
				receiver.send(AppConstants.resultInProgress, bundle);

				sendCardToServer(cardNumber, cardCvv, cardExpMonth, cardExpYear, 
						cardHolderName, cardZip, googleWallet, receiver);		
            } else if (!validNameLen) {
    			bundle.putString("message", "Please enter a valid name");
    			// Each failure sends the text first, then a specific result code with no bundle.
    			receiver.send(AppConstants.resultMessage, bundle);
    			receiver.send(AppConstants.resultInvalidName, null);
            }
			else if (!validCreditNum) {
				bundle.putString("message", getContext().getString(R.string.creditCardNumMinLength));
				receiver.send(AppConstants.resultMessage, bundle);
				receiver.send(AppConstants.resultInvalidCardNumber, null);
			}
            else if (!validCvvLen) {
    			bundle.putString("message", getContext().getString(R.string.creditCardCvvMinLength));
    			receiver.send(AppConstants.resultMessage, bundle);
    			receiver.send(AppConstants.resultInvalidCvv, null);
            }
            else if (!validZipLen) {
    			bundle.putString("message", "Please enter a valid zipcode");
    			receiver.send(AppConstants.resultMessage, bundle);
    			receiver.send(AppConstants.resultInvalidZip, null);
            }
        }
		else {
			// With no receiver the checks are only logged, and the card is sent whatever they
			// returned.
			sendCardToServer(cardNumber, cardCvv, cardExpMonth, cardExpYear, 
					cardHolderName, cardZip, googleWallet, receiver);
		}
		}
		catch (final JSONException je) {
			SpLogger.logError(this, je);
			if (receiver != null) {
				bundle.putString("message", "Please enter all card details");
				receiver.send(AppConstants.resultMessage, bundle);
			}
		}
	}
}
