package com.galtaLin.data;

/**
 *
 * Set statuses for cancel dialog, set to default state
 *
 */
public final class CancelDialogState
{
    public static String cancelReason = "";
    public static String cancelMessage = "Are you sure you'd like to cancel?";
    public static int cancelStatus = -1;

    public static void reset()
    {
    	cancelReason = "";
        cancelMessage = "Are you sure you'd like to cancel?";
        cancelStatus = -1;
    }
}
