package com.galtaLin.data;

import com.google.android.gms.maps.model.LatLng;

import d.b.b_2;
import d.b.c_2;

/**
 * Status of a ride. The no-argument constructor leaves text empty, points null and loaded false.
 */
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

  public LatLng pickupPointA  = null;
  public LatLng pickupPointB  = null;
  public LatLng dropoffPointA = null;
  public LatLng dropoffPointB = null;
  
  public String rawStatus      = "";
  public boolean loaded        = false;

  public RideStatusInfo() {

  }
  
  /**
   * Fills every field from match. loaded turns true at the end, even when a waypoint failed to
   * parse.
   */
  public RideStatusInfo(final c_2 match) {
    rawStatus                   = "";
    this.statusTitle        = match.a( "statusTitle", "" );
    this.statusBody         = match.a( "statusBody", "" );
    this.statusButton       = match.a( "statusButton", "" );
    this.phoneNo             = match.a( "phoneNo", "" );

    this.otherPassengerName     = match.a( "otherPassengerName", "" );
    this.etaTitle               = match.a( "etaTitle", "" );

    this.etaBody                = match.a( "etaBody", "" );
    this.cancelTrip             = match.l( "cancelTrip" );
    this.cancelGuest             = match.l( "cancelGuest" );
    this.formation                = match.a( "formation", "" );
    this.isParent                 = match.l( "isParent" );

    this.isMatched                  = match.l( "isMatched" );
    // Waypoints are optional. Without them all four LatLng fields stay null.
    c_2 waypoints = match.p( "waypoints" );
    if(waypoints != null){
      // One try covers all four points. After a bad number, points already built are kept and the
      // later ones stay null.
      try
    {
        c_2 pA = waypoints.p( "pickupA" );
        // Each point is read on its own, so any of the four may be absent.
        if( pA != null ) {
          // Both coordinates must parse, or no LatLng is built for this point.
          pickupPointA = new LatLng( Double.parseDouble( pA.h( "lat" )),Double.parseDouble( pA.h( "lng" )));
        }

        c_2 pB = waypoints.p( "pickupB" );
        if( pB != null ) {
          pickupPointB = new LatLng( Double.parseDouble( pB.h( "lat" )),Double.parseDouble( pB.h( "lng" )));
        }

        c_2 dA = waypoints.p( "dropoffA" );
        if( dA != null ) {
          dropoffPointA = new LatLng( Double.parseDouble( dA.h( "lat" )),Double.parseDouble( dA.h( "lng" )));

        }

        c_2 dB = waypoints.p( "dropoffB" );
        if( dB != null ) {
          dropoffPointB = new LatLng( Double.parseDouble( dB.h( "lat" )),Double.parseDouble( dB.h( "lng" )));
        }


    }
       catch( NumberFormatException e )
    {
       e.printStackTrace();
    }
       catch( b_2 e )
    {
       e.printStackTrace();
    }
    }
    // Does not mean every waypoint was read; it is also set after a caught exception.
    loaded = true;
  }

}
