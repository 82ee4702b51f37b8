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
}
