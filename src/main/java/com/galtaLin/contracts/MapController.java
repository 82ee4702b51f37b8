package com.galtaLin.contracts;

import android.location.Location;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.galtaLin.init.RefreshCallback;
import com.galtaLin.model.DriverPosition;

import java.util.ArrayList;

/**
 * Map operations the screen logic drives. Coordinates come either as raw latitude/longitude
 * doubles or as LatLng values. init.MapController implements it.
 */
public interface MapController {

    public void updateUserLocation(Location location);

    public void updateMyLocation(Location location);

    public void panToMyLocation(Location location);

    public void panToMyLocationNoAmin(Location location);

    public void setMapTapListener(RefreshCallback callback);

    public void setPickupPoint(double lat, double lng);

    public void setDropOffPoint(double lat, double lng);

    public void showDriverPositions(DriverPosition[] positions);

    public void drawRoute(LatLng waypoint0, LatLng waypoint1, String encodedString);

    public void showDrivers(ArrayList loadedDrivers);

    /**
     * Bounds arguments are two corner points: latitude and longitude of the first, then of the
     * second.
     */
    public void zoomToBounds(double lat1, double lng1, double lat2, double lng2);

    public void clearMap();

    public void removePickupMarker();

    public void hideMarkers();

    public void setMapListener(GoogleMap.OnMapLoadedCallback listener);

    public void removeDropoffMarker();

    public void panTo(double lat, double lng);

    /**
     * Takes the same argument order as zoomToBounds: the first corner, then the second.
     */
    public void animateBounds(double lat1, double lng1, double lat2, double lng2);

    public void calibrateCenter(int drawerHeight);

    /**
     * Takes exactly five points, passed positionally.
     */
    public void fitToPoints(LatLng waypoint0, LatLng waypoint1, LatLng waypoint2, LatLng waypoint3,
                            LatLng waypoint4);

    public void drawPolyline(String encodedPolyline);

    /**
     * The other rider's pickup of a shared ride, under its key ("pickupA" or "pickupB").
     */
    public void drawSharedPickupMarker(double lat, double lng, String key);

    public void clearAll();

    public void setCameraTarget(double latitude, double longitude);

    public void removeCenterPin();

    public void panToLocationNoAmin(double lat, double lng);

    public void onMarkerClick(Marker marker);

    public void stopPulse();

    public void showCenterPin();

    public void clearRideMarkers();

    public void showHostPulse();
    public void setMapInteractive(boolean interactive);
    public void updateCenterPosition();
}
