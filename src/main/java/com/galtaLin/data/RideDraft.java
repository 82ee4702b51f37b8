/*
 * Static draft of the ride choices; every instance shares these fields.
 */
package com.galtaLin.data;

public final class RideDraft
{

  public static int pickupIndex = -1;
  public static int dropoffIndex = -1;
  public static int driverIndex = -1;

  public static double fareMultiplier = 1.0;

  public static String pickupText = "";
  public static String dropoffText = "";

  public static int passengerCount = 0;

  /**
   * Restores each field to the value it is declared with.
   */
  public static void resetDraft() {
    RideDraft.pickupIndex = -1;
    RideDraft.dropoffIndex = -1;
    RideDraft.driverIndex = -1;
    RideDraft.fareMultiplier = 1.0;
    RideDraft.pickupText = "";
    RideDraft.dropoffText = "";
    RideDraft.passengerCount = 0;
  }

}
