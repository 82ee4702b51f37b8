package com.galtaLin.data;

import org.json.JSONObject;

/**
 *
 * This is for any dynamic data that is bound to change in this application
 *
 */
public final class DynamicData {

    /**
	 * Tracks whether data is loaded on device
	 */
    public static boolean dataLoaded = false;

    public static JSONObject profileJson = new JSONObject();
    public static JSONObject ridesJson = new JSONObject();
    public static JSONObject ratingsJson = new JSONObject();
    public static JSONObject tripJson = new JSONObject();
    public static JSONObject paymentJson = new JSONObject();
    public static JSONObject settingsJson = new JSONObject();
    public static JSONObject promoJson = new JSONObject();
    public static JSONObject vehicleJson = new JSONObject();

    public static JSONObject driversJson = new JSONObject();
    public static JSONObject locationJson = new JSONObject();

    public static JSONObject historyJson = new JSONObject();

    public static JSONObject notificationJson = new JSONObject();

    /**
     * Server-driven contents of the alert dialogs. Nothing fills them yet, so they stay empty.
     */
    public static JSONObject blockDriverAlert = new JSONObject();
    public static JSONObject noDriverResponseAlert = new JSONObject();
    public static JSONObject noDriversAlert = new JSONObject();
    public static JSONObject outOfAreaAlert = new JSONObject();
    public static JSONObject updateAlert = new JSONObject();
    public static JSONObject zeroPaymentAlert = new JSONObject();
}
