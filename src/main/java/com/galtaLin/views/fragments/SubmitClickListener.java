/*
 * Collects the form fields into a JSON object and hands it, along with the fragment's
 * resultReceiver, to the socket's addCard call; the outcome comes back through onAddCardResult.
 */
package com.galtaLin.views.fragments;

import android.view.View;

import com.galtaLin.manager.ManagerHolder;

import org.json.JSONException;
import org.json.JSONObject;

final class SubmitClickListener implements View.OnClickListener {
    final AddCardFragment fragment;
    SubmitClickListener(AddCardFragment addCardFragment) {
        fragment = addCardFragment;
    }

        public final void onClick(View view) {
        // Card number and CVV are trimmed; cardholder name and zipcode are sent as typed.
        String cardNumber = fragment.cardNumberInput.getText().toString().trim();
        String cvv = fragment.cvvInput.getText().toString().trim();
        String cardholderName = fragment.cardholderNameInput.getText().toString();
        String zipcode = fragment.zipcodeInput.getText().toString();
        // The month is derived from the spinner position, not its text: position 0 gives "1" and
        // position 11 gives "12".
        String expMonth = String.valueOf(1 + fragment.expMonthSpinner.getSelectedItemPosition());
        // The year is the selected item's own text, as listed by AppUtils.yearsList.
        String expYear = String.valueOf(fragment.expYearSpinner.getSelectedItem());
        JSONObject card = new JSONObject();
        try {
            card.put("cardNumber", cardNumber);
            card.put("cardCvv", cvv);
            card.put("cardholderName", cardholderName);
            card.put("cardZipcode", zipcode);
            card.put("cardExpMonth", expMonth);
            card.put("cardExpYear", expYear);
            ManagerHolder.getInstance().getSocket().addCard(card, fragment.resultReceiver);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
