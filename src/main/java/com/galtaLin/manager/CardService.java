/*
 * Contract for submitting a card's JSON details, with results reported to a ResultReceiver.
 */
package com.galtaLin.manager;

import android.os.ResultReceiver;

import org.json.JSONObject;

public interface CardService extends SessionContext {
    void addCard(JSONObject cardInfo, ResultReceiver handler);
}
