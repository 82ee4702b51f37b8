package com.galtaLin.manager;

import android.os.Bundle;
import android.os.ResultReceiver;

import card.SavedCard;
import com.android.volley.VolleyError;
import com.f.util.SpLogger;
import com.cynerix.libs.network.ResponseCallback;
import com.galtaLin.R;
import com.galtaLin.data.AccountSession;
import com.galtaLin.model.CardInfo;
import com.galtaLin.util.AppConstants;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the server's reply to a card submission made by CardServiceImpl and turns it into
 * result codes on the caller's ResultReceiver, which may be null and is checked before every send.
 * On success it reads the new card's fields and records a CardInfo through AccountSession. It also
 * prepends a SavedCard to the owner's cards history unless one equal to it is already there, and
 * returns the card token. On a refused submission it forwards the server's reason, adding
 * resultInvalidLogin when the reason matches one of two login-error strings. A JSON read failure
 * is reported with the fatal-error message.
 */
final class CardSubmitCallback implements ResponseCallback {
    final CardServiceImpl owner;
    final ResultReceiver receiver;

    /**
     *
     * @param owner The card service that submitted the card.
     * @param receiver Result Receiver
     */
    CardSubmitCallback(
            final CardServiceImpl owner, 
            final ResultReceiver receiver) {
        super();
        this.owner = owner;
        this.receiver = receiver;
    }

    @Override
    public final void onError(final VolleyError error) {
        SpLogger.logError(this,
                "submit credit card return:" +
                        error.getLocalizedMessage());
        // A transport error sends only resultRequestError, with no message bundle.
        if (receiver != null)
            receiver.send(AppConstants.resultRequestError, null);
    }

    @Override
    public final void onSuccess(final JSONObject response) {
        SpLogger.logDebug(this,
                "submit credit card return:" + response.toString());

        try {
            final boolean success = response.getBoolean("success");
            // resultCompleted goes out as soon as success parses, before either outcome is
            // handled, so the receiver gets it ahead of resultCardAdded or the reason message.
            if (receiver != null)
                receiver.send(AppConstants.resultCompleted, null);

            if (success) {
                final JSONObject card = response.getJSONObject("newCard");
                // googleWallet is read from the top level of the response, not from newCard.
                final String googleWallet = response.optString("googleWallet", "");

                SpLogger.logDebug(owner, "card data:" + card);
                final String cardType = card.getString("cardType");
                final String cardLast4 = card.getString("last4");
                final String cardToken = card.getString("token");

                final String cardholderName = card.getString("cardholderName");
                final String cardExpMonth = card.getString("expirationMonth");
                final String cardExpYear = card.getString("expirationYear");
                final String cardZipcode = card.getString("zipcode");

                // default flag
                boolean cardDefault = true;
                try {
                    // An absent or non-boolean value throws and falls back to true, so the card is
                    // marked SELECTED unless the server sends false.
                    cardDefault = card.getBoolean("default");
                } catch (JSONException ex) {
                    SpLogger.logDebug(owner, "DebugU JSONException: no default value" + ex);
                    cardDefault = true; // default to true
                }

                final String cardPrimary = cardDefault ? "SELECTED" : "";

                AccountSession.addCardIfAbsent(new CardInfo(cardType, cardLast4, cardToken, cardPrimary, false, cardholderName,
                        cardExpMonth, cardExpYear, cardZipcode, googleWallet));

                final SavedCard savedCard = new SavedCard(cardType, cardLast4, cardToken, cardholderName,
                        cardExpMonth, cardExpYear, cardZipcode, cardPrimary);

                // contains relies on SavedCard equality; inserting at index 0 keeps the newest
                // card first.
                if (!owner.cards.entries.contains(savedCard)) {
                    owner.cards.entries.add(0, savedCard);
                    SpLogger.logDebug(owner.cards,
                            "DebugU: addCardResponse front");
                }

                if (receiver != null) {
                    final Bundle bundle = new Bundle();
                    bundle.putString("token", card.getString("token"));
                    receiver.send(AppConstants.resultCardAdded, bundle);
                }

            } else {
                final String reason = response.getString("reason");

                if (receiver != null) {
                    // The reason is compared with two localized strings; only an exact match also
                    // sends resultInvalidLogin.
                    if (reason.equals(owner.getContext().getString(R.string.invalidLoginCredentials)) ||
                            reason.equals(owner.getContext().getString(R.string.invalidLoginAuthentication))) {

                        final Bundle bundle = new Bundle();
                        bundle.putString("message", reason);
                        receiver.send(AppConstants.resultMessage, bundle);
                        receiver.send(AppConstants.resultInvalidLogin, null);

                    } else {
                        final Bundle bundle = new Bundle();
                        bundle.putString("message", reason);
                        receiver.send(AppConstants.resultMessage, bundle);
                    }
                }
            }
        } catch (final JSONException je) {
            // Reached when success, newCard, one of its string fields or reason is missing; the
            // receiver gets resultCompleted, then the fatal-error text.
            final String errorMsg = owner.getContext().getString(R.string.fatalErrorSupportRequired);
            if (receiver != null) {
                receiver.send(AppConstants.resultCompleted, null);
                final Bundle bundle = new Bundle();
                bundle.putString("message", errorMsg);
                receiver.send(AppConstants.resultMessage, bundle);
            }
        }
    }
}
