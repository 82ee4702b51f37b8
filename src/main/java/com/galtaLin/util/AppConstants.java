/*
 * Shared constants: numeric codes, fragment tag and action strings, a font file name, and two
 * groups of result codes sent to a result receiver.
 */
package com.galtaLin.util;

public final class AppConstants 
{
	/**
	 * code0 to code16 each hold the number in their own name. They are not final, so any code can
	 * reassign them.
	 */
	public static int code0 = 0;
	public static int code1 = 1;
	public static int code2 = 2;
	public static int code3  = 3;
	public static int code4  = 4;
	public static int code5  = 5;
	public static int code6  = 6;
	public static int code7 = 7;
	public static int code8 = 8;
	public static int code9 = 9;
	public static int code10 = 10;
	public static int code11 = 11;
	public static int code12 = 12;
	public static int code13  = 13;
	public static int code14  = 14;
	public static int code15  = 15;
	public static int code16  = 16;

	/**
	 * The tag and action strings are mutable static fields, unlike the final result codes below.
	 */
	public static String driverAcceptFragmentTag = "DRIVER_ACCEPT_FRAGMENT_TAG";

	public static String updateAcceptedDriverAction = "update_accepted_driver";

	public static String updateAccountAction = "update_account";

	public static String updateSelectDriverAction = "update_select_driver";

	public static String refreshAccountAction = "refresh_account";

	public static String bottomBarTag = "bottom_bar";
	
	public static String updateShareRideAction = "update_share_ride";
	
	public static String robotoLightFontFile = "Roboto-Light.ttf";

	// Result codes AccountActions and its login, signup and reset callbacks send to the receiver.
	public static final int RESULT_PROGRESS = 1;
	public static final int RESULT_PROGRESS_DONE = 2;
	public static final int RESULT_ERROR = 3;
	public static final int RESULT_DIALOG = 4;
	public static final int RESULT_SIGNED_IN = 5;
	public static final int RESULT_NETWORK_ERROR = 6;
	public static final int RESULT_INVALID_NAME = 7;
	public static final int RESULT_INVALID_EMAIL = 8;
	public static final int RESULT_INVALID_PHONE = 9;
	public static final int RESULT_INVALID_PASSWORD = 10;

	// Result codes CardServiceImpl and CardSubmitCallback send to the receiver.
	public static final int resultInProgress = 11;
	/**
	 * The card codes 11 to 20 start after the account codes 1 to 10. The two groups never share a
	 * value, so a receiver handling both can tell them apart.
	 */
	public static final int resultCompleted = 12;
	public static final int resultMessage = 13;
	public static final int resultCardAdded = 14;
	public static final int resultInvalidLogin = 15;
	public static final int resultRequestError = 16;
	public static final int resultInvalidName = 17;
	public static final int resultInvalidCardNumber = 18;
	public static final int resultInvalidCvv = 19;
	public static final int resultInvalidZip = 20;
	
}
