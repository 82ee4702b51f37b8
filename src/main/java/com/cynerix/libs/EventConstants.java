package com.cynerix.libs;

public final class EventConstants {

    /**
     * These fields are static but not final, so they are not inlined and any code can reassign
     * them at runtime.
     */
    public static String newEventAction = "new_event";

    /**
     * Sender and receiver match only on the identical string, so keep this value exactly as
     * spelled.
     */
    public static String executeEventAction = "exceute_event";

    public static String forceHideDialogAction = "forceHideDialog";

    public static String hideDialogAction = "hidedialog";

    public static String closeWebViewAction = "closewebview";

    /**
     * Sent when the driver cancels. It carries the hide action that the notification dialog's
     * receiver handles, so an open notification closes.
     */
    public static String ACTION_CANCEL_DRIVER = "hidedialog";

    /**
     * Sent before a new shared-ride notification opens. It carries the forced hide action, so the
     * notification shown before it closes first.
     */
    public static String ACTION_SHARED_RIDE_ALERT = "forceHideDialog";

    /**
     * The group SMS broadcast (the same text as groupSmsKey), which the main screen receives to
     * dial the number in its "phoneNo" extra.
     */
    public static String ACTION_NOTIFICATION_RECEIVED = "group_sms";

    /**
     * The "type" extra of the intent that starts the notification service.
     */
    public static String SERVICE_START = "service_start";

    /**
     * Each eventCodeN holds the value N, from 0 through 16.
     */
    public static int eventCode0 = 0;

    public static int eventCode1 = 1;

    public static int eventCode2 = 2;

    public static int eventCode3 = 3;

    public static int eventCode4 = 4;

    public static int eventCode5 = 5;

    public static int eventCode6 = 6;

    public static int eventCode7 = 7;

    public static int eventCode8 = 8;

    public static int eventCode9 = 9;

    public static int eventCode10 = 10;

    public static int eventCode11 = 11;

    public static int eventCode12 = 12;

    public static int eventCode13 = 13;

    public static int eventCode14 = 14;

    public static int eventCode15 = 15;

    public static int eventCode16 = 16;

    public static String groupSmsKey = "group_sms";

    public static String driverAcceptFragmentTag = "DRIVER_ACCEPT_FRAGMENT_TAG";

    public static String updateAcceptedDriverAction = "update_accepted_driver";

    public static String updateSelectDriverAction = "update_select_driver";

    public static String refreshAccountAction = "refresh_account";

    public static String bottomBarTag = "bottom_bar";

    /**
     * Font file name as it must appear among the app's assets for loading to succeed.
     */
    public static String robotoLightFontFile = "Roboto-Light.ttf";
}
