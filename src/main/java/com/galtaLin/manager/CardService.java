package com.galtaLin.manager;

import android.os.ResultReceiver;

import json.JsonObject;

/**
 * Card entry point; the receiver gets progress, validation and server results.
 */
public interface CardService extends SessionContext {
    void addCard(JsonObject cardInfo, ResultReceiver handler);
}
