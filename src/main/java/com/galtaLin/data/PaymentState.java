/*
 * Holds the chosen card's details and a loading flag in static fields. reset returns every field
 * to its starting value and is called from AccountSession.clearSession.
 */
package com.galtaLin.data;

/**
 *
 * Holds payment data
 *
 */
public final class PaymentState
{
    public static int selectedCardIndex = -1;
    public static String cardToken = "";
    public static String cardType = "";
    private static Boolean loading = false;
    public static String lastFourDigits = "";
    public static String cardholderName = "";

    public static Boolean getLoading(){return loading;}
    public static void setLoading(Boolean loading) { PaymentState.loading = loading;}

    public static void reset()
    {
    	selectedCardIndex = -1;
        cardToken = "";
        cardType = "";
        loading = false;
        lastFourDigits = "";
        cardholderName = "";
    }
}
