/*
 * Holds one ride status as shown to the rider: texts, cancel flags, share-ride roles and up to
 * four route points. The JSON constructor fills it from a match object, leaving each field empty
 * or false when its key is missing, and sets loaded at the end. The no-argument constructor leaves
 * loaded false. All fields are public and mutable.
 */
package com.galtaLin.data;

import com.google.android.gms.maps.model.LatLng;

import org.json.JSONException;
import org.json.JSONObject;

public final class RideStatusInfo
{
  public String statusTitle    = "";
  public String statusBody     = "";
  public String statusButton   = "";
  public String otherPassengerName = "";
  public String etaTitle       = "";
  public String etaBody        = "";
  public String phoneNo        = "";
  public boolean cancelTrip    = false;
  public boolean cancelGuest   = false;
  public int passengerCount    = 0;
  public String formation      = "";
  public boolean isParent      = false;
  public boolean isMatched     = false;
  /** This rider joined another's ride: matched, and not its parent (the host, rider A). */
  public boolean isRiderB      = false;
  /** 1 for a shared ride, -1 for one that is not, 0 until a share-ride status has been read. */
  public int shareStatus       = 0;

  /**
   * Each point stays null unless its waypoint is present and parses.
   */
  public LatLng pickupPointA  = null;
  public LatLng pickupPointB  = null;
  public LatLng dropoffPointA = null;
  public LatLng dropoffPointB = null;
  
  public String rawStatus      = "";
  public String routePolyline  = "";
  public boolean loaded        = false;

  public RideStatusInfo() {

  }
  
  public RideStatusInfo(final JSONObject match) {
    rawStatus                   = "";
    this.statusTitle        = match.optString( "statusTitle", "" );
    this.statusBody         = match.optString( "statusBody", "" );
    this.statusButton       = match.optString( "statusButton", "" );
    this.phoneNo             = match.optString( "phoneNo", "" );

    this.otherPassengerName     = match.optString( "otherPassengerName", "" );
    this.etaTitle               = match.optString( "etaTitle", "" );

    this.etaBody                = match.optString( "etaBody", "" );
    // optBoolean gives false for a missing key, so an absent flag reads as false.
    this.cancelTrip             = match.optBoolean( "cancelTrip" );
    this.cancelGuest             = match.optBoolean( "cancelGuest" );
    this.formation                = match.optString( "formation", "" );
    this.isParent                 = match.optBoolean( "isParent" );

    this.isMatched                  = match.optBoolean( "isMatched" );
    // Worked cases: matched and not parent gives isRiderB true and shareStatus 1. A matched parent
    // gives false and 1. Unmatched gives false and -1, so this constructor never leaves
    // shareStatus at 0.
    this.isRiderB                   = this.isMatched && !this.isParent;
    this.shareStatus                = this.isMatched ? 1 : -1;
    JSONObject waypoints = match.optJSONObject( "waypoints" );
    if(waypoints != null){
      // One try covers all four points, so a failure stops the rest: if pickupB fails, pickupA
      // stays set and both dropoffs stay null.
      try
    {
        JSONObject pA = waypoints.optJSONObject( "pickupA" );
        if( pA != null ) {
          // getString throws JSONException for a missing lat or lng, and parseDouble throws
          // NumberFormatException for text that is not a number. Both are only printed.
          pickupPointA = new LatLng( Double.parseDouble( pA.getString( "lat" )),Double.parseDouble( pA.getString( "lng" )));
        }

        JSONObject pB = waypoints.optJSONObject( "pickupB" );
        if( pB != null ) {
          pickupPointB = new LatLng( Double.parseDouble( pB.getString( "lat" )),Double.parseDouble( pB.getString( "lng" )));
        }

        JSONObject dA = waypoints.optJSONObject( "dropoffA" );
        if( dA != null ) {
          dropoffPointA = new LatLng( Double.parseDouble( dA.getString( "lat" )),Double.parseDouble( dA.getString( "lng" )));

        }

        JSONObject dB = waypoints.optJSONObject( "dropoffB" );
        if( dB != null ) {
          dropoffPointB = new LatLng( Double.parseDouble( dB.getString( "lat" )),Double.parseDouble( dB.getString( "lng" )));
        }


    }
       catch( NumberFormatException e )
    {
       e.printStackTrace();
    }
       catch( JSONException e )
    {
       e.printStackTrace();
    }
    }
    // Set even when a waypoint failed, so loaded means the JSON constructor ran, not that every
    // point is present.
    loaded = true;
  }

}
