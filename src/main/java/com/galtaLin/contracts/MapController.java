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
 * doubles or as LatLng values.
 */
public interface MapController {

    public void updateUserLocation(Location location);

    public void updateDriverLocation(Location location);

    public void updatePickupLocation(Location location);

    public void centerOnLocation(Location location);

    public void setRefreshCallback(RefreshCallback callback);

    public void setPickupPoint(double lat, double lng);

    public void setDropOffPoint(double lat, double lng);

    public void drawRouteSegments(DriverPosition[] positions);

    public void drawRoute(LatLng waypoint0, LatLng waypoint1, String encodedString);

    public void showDrivers(ArrayList loadedDrivers);

    /**
     * Bounds arguments are ordered min latitude, max latitude, min longitude, max longitude. They
     * are not corner pairs.
     */
    public void zoomToBounds(double minLat, double maxLat, double minLng, double maxLng);

    public void clearMap();

    public void clearRoute();

    public void hideMarkers();

    public void setCameraListener(GoogleMap.OnMapLoadedCallback listener);

    public void hideInfoWindow();

    public void animateTo(double lat, double lng);

    /**
     * Takes the same argument order as zoomToBounds: both latitudes first, then both longitudes.
     */
    public void animateBounds(double minLat, double maxLat, double minLng, double maxLng);

    public void setZoomLevel(int zoomLevel);

    /**
     * Takes exactly five points, passed positionally.
     */
    public void drawPolygon(LatLng waypoint0, LatLng waypoint1, LatLng waypoint2, LatLng waypoint3,
                            LatLng waypoint4);

    public void showDriverMarker(String driverId);

    public void resetCamera();

    public void setCameraTarget(double latitude, double longitude);

    public void disableLocation();

    public void moveDriverMarker(double lat, double lng);

    public void showMarker(Marker k);

    public void onPause();

    public void onResume();

    public void onStop();

    public void onDestroy();
}
