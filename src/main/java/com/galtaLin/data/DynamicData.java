package com.galtaLin.data;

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

    public static d.b.c_2 profileJson = new d.b.c_2();
    public static d.b.c_2 ridesJson = new d.b.c_2();
    public static d.b.c_2 ratingsJson = new d.b.c_2();
    public static d.b.c_2 tripJson = new d.b.c_2();
    public static d.b.c_2 paymentJson = new d.b.c_2();
    public static d.b.c_2 settingsJson = new d.b.c_2();
    public static d.b.c_2 promoJson = new d.b.c_2();
    public static d.b.c_2 vehicleJson = new d.b.c_2();

    public static d.b.c_2 driversJson = new d.b.c_2();
    public static d.b.c_2 locationJson = new d.b.c_2();

    public static d.b.c_2 historyJson = new d.b.c_2();

    public static d.b.c_2 notificationJson = new d.b.c_2();
}
