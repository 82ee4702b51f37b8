package com.galtaLin.views.fragments;

import android.view.View;

import com.galtaLin.manager.ManagerHolder;

import org.json.JSONException;
import org.json.JSONObject;

final class SubmitClickListener implements View.OnClickListener {
    final AddCardFragment fragment;
    SubmitClickListener(AddCardFragment addcardfragment) {
        fragment = addcardfragment;
    }

        /**
         * Card number and CVV are trimmed; name and zipcode are sent untrimmed.
         */
        public final void onClick(View view) {
        String s = fragment.cardNumberInput.getText().toString().trim();
        String s1 = fragment.cvvInput.getText().toString().trim();
        String s2 = fragment.cardholderNameInput.getText().toString();
        String s3 = fragment.zipcodeInput.getText().toString();
        // Month is position plus one, so the first entry gives "1" and the twelfth "12". Entries
        // must stay in calendar order. With no selection, position -1 gives "0".
        String s4 = String.valueOf(1 + fragment.expMonthSpinner.getSelectedItemPosition());
        String s5 = String.valueOf(fragment.expYearSpinner.getSelectedItem());
        JSONObject jsonobject = new JSONObject();
        try {
            jsonobject.put("cardNumber", s);
            jsonobject.put("cardCvv", s1);
            jsonobject.put("cardholderName", s2);
            jsonobject.put("cardZipcode", s3);
            jsonobject.put("cardExpMonth", s4);
            jsonobject.put("cardExpYear", s5);
            // Every value is a string. If building the JSON throws, addCard is never called and
            // only a stack trace is printed.
            ManagerHolder.getInstance().getSocket().addCard(jsonobject, fragment.resultReceiver);
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
    }
}
