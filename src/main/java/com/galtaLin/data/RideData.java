/*
 * Holds the ride being booked as static fields shared across the app: the pickup and dropoff
 * addresses, the selected indexes, the request, the driver list, the route estimate, the draft,
 * feedback and trip details. clearRideData puts each one back to a new object or to the value it
 * starts with.
 */
package com.galtaLin.data;

import java.util.ArrayList;

import com.f.util.SpLogger;
import com.galtaLin.model.AddressInfo;
import com.galtaLin.model.DriverPosition;
import org.json.JSONArray;

public class RideData 
{
  public static AddressInfo pickupLocation = new AddressInfo();
  public static AddressInfo dropoffLocation = new AddressInfo();
  public static int selectedPickup = -1;
  public static int selectedDropoff = -1;
  public static int selectedDriver = -1;

  public static JSONArray rideRequest = new JSONArray();
  public static ArrayList driverList = new ArrayList();
  public static RouteEstimate  routeEstimate = new RouteEstimate();

  public static double estimatedFare = -1.0;
  public static RideDraft rideDraft = new RideDraft();
  public static PublishState rideFeedback = new PublishState();
  public static boolean hasActiveRide = false;
  public static DriverPosition matchState = new DriverPosition();
  public static Driver tripInfo       = new Driver();

  /**
   * Besides replacing every field, it resets the draft's static fields and the cancel dialog
   * state. Saving the preferences comes last, after all fields are cleared.
   */
  public static void clearRideData() {
    SpLogger.logDebug( RideData.class, "clear RideData method called" );
    pickupLocation  = new AddressInfo();
    dropoffLocation = new AddressInfo();

    routeEstimate  = new RouteEstimate();
    estimatedFare  = -1.0;

    rideDraft      = new RideDraft();
    rideRequest    = new JSONArray();
    driverList     = new ArrayList();

    SpLogger.logDebug( RideData.class, "method called"  );
    // Back to -1, the value each index is declared with.
    selectedPickup  = -1;
    selectedDropoff = -1;
    selectedDriver  = -1;
    hasActiveRide   = false;

    rideFeedback    = new PublishState();
    matchState      = new DriverPosition();
    rideDraft       = new RideDraft();
    // RideDraft's fields are static, so a new instance keeps them: the reset puts them back.
    RideDraft.resetDraft();
    rideFeedback    = new PublishState();

    tripInfo        = new Driver();

    CancelDialogState.reset();

    UserPrefs.savePrefs2();
  }

  
}
