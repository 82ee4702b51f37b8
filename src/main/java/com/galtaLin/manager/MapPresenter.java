/*
 * Ties a session to a map widget and the fused location client. Most calls forward to mapWidget
 * only after setMapWidget has set it. Calls that move the camera from code first set autoPanning,
 * so CameraMoveListener treats the next camera refresh as a system move. initialize creates and
 * connects locationClient and seeds myLocation, and the methods that touch the client need it to
 * have run. onConnected then turns geocoding on, asks for the device address and fetches pickup
 * history. Map-center picks are debounced through schedulePickupGeocode, which posts
 * DelayedPickupTask on a Handler.
 */
package com.galtaLin.manager;

import android.location.Location;
import android.os.Bundle;
import android.os.Handler;

import com.f.util.SpLogger;
import com.google.android.gms.maps.model.LatLng;
import com.galtaLin.data.MapLocation;
import com.galtaLin.data.RideData;
import com.galtaLin.contracts.LatLngListener;
import com.galtaLin.contracts.MapController;
import com.galtaLin.model.AddressInfo;
import com.galtaLin.model.DriverPosition;

import java.util.ArrayList;

final public class MapPresenter extends DelegatingSessionContext implements
    com.google.android.gms.common.GooglePlayServicesClient.ConnectionCallbacks,
    com.google.android.gms.common.GooglePlayServicesClient.OnConnectionFailedListener,
    com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener, LatLngListener, MapView {

  // flags so we know which way we're moving the map, true = system
  public boolean cameraMoved = false;
  /**
   * CameraMoveListener reads this flag on the next camera refresh and sets it back to false.
   */
  public boolean autoPanning = false;

  /**
   * Debounce window in milliseconds for schedulePickupGeocode.
   */
  private final int TIME_OUT_MILLI = 300;

  /**
   * User Current Location
   */
  AddressInfo myLocation;
  /**
   * Center of the map
   */
  LatLng center;
  /**
   * Counts the amount of pickup location requests
   */
  private int pickupRequestCount = 0;
  /**
   * Counts the amount of delayed pickup location requests
   */
  int asyncGeocodeCount = 0;

  /**
   * A glorified boolean flag to enable/disable geocoding
   */
  public static boolean geocodeEnabled = false;

  /**
   * App-wide refreshing flag, turned on by the main screen's toggle button
   */
  public static boolean refreshing = false;

  /**
   * Null until setMapWidget runs, which is why most calls check it first.
   */
  private MapController mapWidget;

  /**
   * Fused location provider
   */
  public com.google.android.gms.location.LocationClient locationClient;

  /**
   * The no-argument Handler is bound to the Looper of the constructing thread, so
   * DelayedPickupTask runs on that thread.
   */
  private Handler handler = new Handler();

  /**
   * Delayed request of pickup location
   */
  private Runnable pendingPickupTask = null;

  public MapPresenter(SessionContext sessionContext) {
	super(sessionContext);
  }

  /**
   * The flag is raised before the animation starts, so the refresh that the animation causes
   * counts as a system move.
   */
  @Override
  public void animateBounds(double latMin, double lngMin, double latMax,
	                          double lngMax) {
	if (mapWidget != null) {
	  SpLogger.logDebug(this, "called, set isAutoPan = true");
	  autoPanning = true;
	  mapWidget.animateBounds(latMin, lngMin, latMax, lngMax);
	}
  }

  /**
   * Returns the myLocation held now, not the address for this position. The geocode sent here
   * later puts a new record in its place through MyLocationGeocodeListener. With no connection or
   * no last fix, nothing is sent. Any exception, including a null locationClient before
   * initialize, is logged and swallowed, and the old record is returned.
   */
  @Override
  public AddressInfo requestPickupLocation(boolean setPickupOnResponse) {

	SpLogger.logDebug(this, "called w/ setPickupOnResponse = " + setPickupOnResponse);
	// only ask for the last location while the location client is connected
	try {

	  if (locationClient.isConnected()) {
		SpLogger.logDebug(this, "mLocationClient is connected, get my last location");

		Location loc = this.getMyLocation();
		if (loc != null) {
		  final double lat = loc.getLatitude();
		  final double lon = loc.getLongitude();

		  // reverse geocode the last known position to get its address
		  if (mapWidget != null)
		    mapWidget.updateMyLocation(loc);
		  // The raw fix coordinates go to the listener so that, with setPickupOnResponse, it pans
		  // to the device position rather than to the geocoded point.
		  getAccount().reverseGeocode(lat, lon,
		      new MyLocationGeocodeListener(this, setPickupOnResponse, lat, lon));
		}
	  } else {
		SpLogger.logDebug(this, "nope, mLocationClient is not yet connected");
	  }
	} catch (Exception e) {
	  SpLogger.logDebug(this, "Nope, got an exception: " + e);
	}

	return myLocation;
  }

  @Override
  public void centerOnDropoff() {
	SpLogger.logDebug(this, "called");
	// Goes through panTo, so the jump is not animated and is flagged as a system move.
	this.panTo(RideData.dropoffLocation.latitude,
	    RideData.dropoffLocation.longitude);
  }

  @Override
  public void centerOnHome() {
	SpLogger.logDebug(this, "called");
	this.panTo(RideData.pickupLocation.latitude,
	    RideData.pickupLocation.longitude);
  }

  @Override
  public void clearMap() {
	if (mapWidget != null)
	  mapWidget.clearMap();
  }

  @Override
  public void refreshMap() {
	if (mapWidget != null)
	  mapWidget.clearRideMarkers();
  }

  @Override
  public void clearRoute() {
	if (mapWidget != null)
	  mapWidget.clearAll();
  }

  @Override
  public void disconnectLocation() {
	locationClient.disconnect();
  }

  @Override
  public void drawMarkers(DriverPosition[] positions) {
	if (mapWidget != null)
	  mapWidget.showDriverPositions(positions);
  }

  @Override
  public void drawPath(ArrayList<LatLng> path) {
	if (mapWidget != null)
	  mapWidget.showDrivers(path);
  }

  @Override
  public void drawRoute(LatLng pickupLocation, LatLng dropoffLocation,
	                      LatLng controlPoint, LatLng controlWell,
	                      LatLng dropoffControlWell) {
	if (mapWidget != null) {
	  SpLogger.logDebug(this, "called, set isAutoPan = true");
	  autoPanning = true;
	  mapWidget.fitToPoints(pickupLocation, dropoffLocation, controlPoint, controlWell, dropoffControlWell);
	}
  }

  @Override
  public void enableCameraListener() {
	SpLogger.logDebug(this, "called");
	geocodeEnabled = true;
	if (mapWidget != null)
		mapWidget.setMapTapListener(new CameraMoveListener(this));
  }

  @Override
  public void fetchPickupHistory() {
	SpLogger.logDebug(this, "called");
	// PickupHistoryListener sets the pickup from the first history entry, if there is one.
	getRideManager().fetchRideInfo("", new PickupHistoryListener(this));
  }

  @Override
  public void fitBounds(double nwLatitude, double nwLongitude,
                        double seLatitude, double seLongitude) {
	if (mapWidget != null) {
	  SpLogger.logDebug(this, "called, set isAutoPan = true");
	  autoPanning = true;
	  mapWidget.zoomToBounds(nwLatitude, nwLongitude, seLatitude, seLongitude);
	}
  }

  /**
   * Raises autoPanning, animates to the dropoff and then also sets the widget's camera target to
   * the same point.
   */
  @Override
  public void focusDropoff() {
	SpLogger.logDebug(this, "called, set isAutoPan = true");
	autoPanning = true;
	this.panToPoint(RideData.dropoffLocation.latitude,
	    RideData.dropoffLocation.longitude);
	mapWidget.setCameraTarget(RideData.dropoffLocation.latitude,
            RideData.dropoffLocation.longitude);
  }

  @Override
  public void focusHome() {
	SpLogger.logDebug(this, "called, set isAutoPan = true");
	autoPanning = true;
	this.panToPoint(RideData.pickupLocation.latitude,
	    RideData.pickupLocation.longitude);
	mapWidget.setCameraTarget(RideData.pickupLocation.latitude,
            RideData.pickupLocation.longitude);
  }

  /**
   * Null while the client is disconnected, and also when the client has no fix yet.
   */
  @Override
  public Location getMyLocation() {
	SpLogger.logDebug(this, "called");
	if (locationClient.isConnected()) {
	  return locationClient.getLastLocation();
	}
	return null;
  }

  @Override
  public void hideLoading() {
	if (mapWidget != null)
	  mapWidget.removePickupMarker();
  }

  @Override
  public void hideMarkers() {
	if (mapWidget != null)
	  mapWidget.removeCenterPin();

  }

  // -360 marks a location that has not been set
  @Override
  public boolean hasDropoff() {
	return RideData.dropoffLocation.latitude != -360.0;
  }

  @Override
  public boolean hasHome() {
	return RideData.pickupLocation.latitude != -360.0;
  }

  /**
   * this is passed as both the connection and the failure callback, so onConnected runs once
   * connect completes.
   */
  @Override
  public void initialize() {

	SpLogger.logDebug(this, "I am here");

	// Create a new location client using the session's context
	this.locationClient = new com.google.android.gms.location.LocationClient(this.getContext(), this, this);

	// Connect location Client
	SpLogger.logDebug(this, "Now the location enable");
	locationClient.connect();
	// requestPickupLocation returns this object, and MyLocationGeocodeListener replaces it with a
	// filled one, so it must exist before either runs.
	myLocation = new AddressInfo();
  }

  /**
   * Unlike panTo, this leaves autoPanning unset, so CameraMoveListener handles the resulting
   * refresh as a user move.
   */
  @Override
  public void moveToDropoff() {
	double latitude = RideData.dropoffLocation.latitude;
	double longitude = RideData.dropoffLocation.longitude;
	if (mapWidget != null)
	  mapWidget.panToLocationNoAmin(latitude, longitude);
  }

  /**
   * Animated through smoothPanTo, also without raising autoPanning.
   */
  @Override
  public void moveToHome() {
	smoothPanTo(RideData.pickupLocation.latitude,
	    RideData.pickupLocation.longitude);

  }

  /**
   * geocodeEnabled must be true before the request, because both geocode listeners drop replies
   * while it is false. The request passes false, so it only refreshes myLocation; a pickup at this
   * point comes from the history fetch.
   */
  @Override
  public void onConnected(Bundle connectionHint) {
	SpLogger.logDebug(this, "The location client is connected");
	// flag to allow reverse geocode
	geocodeEnabled = true;
	this.requestPickupLocation(false);

	fetchPickupHistory();

	if (mapWidget != null) {
	  if (locationClient.isConnected()) {
		mapWidget.updateUserLocation(locationClient.getLastLocation());
	  }
	}
  }

  @Override
  public void onCameraIdle() {
	if (mapWidget != null)
	  mapWidget.removeDropoffMarker();
  }

  @Override
  public void showMessage(String text) {
	if (mapWidget != null)
	  mapWidget.drawPolyline(text);
  }

  @Override
  public void onInfoWindowClick(final com.google.android.gms.maps.model.Marker clusterItem) {
	if (mapWidget != null)
	  mapWidget.onMarkerClick(clusterItem);

  }

  @Override
  public void onConnectionFailed(com.google.android.gms.common.ConnectionResult connectionResult) {
  }

  @Override
  public void onDisconnected() {
  }

  /**
   * While a pickup or dropoff edit is active, cameraMoved stays true until a geocode listener
   * clears it on a reply or an error. The center copied to MapLocation is the last one
   * onLatLngSelected stored.
   */
  @Override
  public final void onMapCenterChanged() {
	SpLogger.logDebug(this, "track map center is called");
	SpLogger.logDebug(this, "lockMapMoving is called");
	if (getRideManager().getRideSettings().isEditingDropOff() || getRideManager().getRideSettings().isPickUpEditing())
		this.cameraMoved = true;

	if (this.center != null) {
	  MapLocation.setCurrentLat(center.latitude);
	  MapLocation.setCurrentLng(center.longitude);
	}
  }

  /**
   * Feeds both onMapCenterChanged and DelayedPickupTask, which read center later.
   */
  @Override
  public void onLatLngSelected(LatLng latLng) {
	this.center = latLng;
	SpLogger.logDebug(this, "called, new center = " + center.toString());
  }

  @Override
  public void onMapPause() {
	if (mapWidget != null)
	  mapWidget.stopPulse();

  }

  @Override
  public void onMapResume() {
	if (mapWidget != null)
	  mapWidget.showHostPulse();
  }

  /**
   * n is the latitude and e the longitude; the move is immediate and is flagged as a system move.
   */
  @Override
  public void panTo(double n, double e) {
	SpLogger.logDebug(this, "called, set isAutoPan = true");
	autoPanning = true;
	if (mapWidget != null)
	  mapWidget.panToLocationNoAmin(n, e);
  }

  /**
   * Center around specific coordinates
   * 
   * @param latitude
   * @param longitude
   */
  private void panToPoint(double latitude, double longitude) {
	SpLogger.logDebug(this, "called");
	if (mapWidget != null)
	  mapWidget.panTo(latitude, longitude);
  }

  @Override
  public void refreshMyLocation() {
	SpLogger.logDebug(this, "called, set isAutoPan = true");
	// A null last fix or a client state error is logged, not thrown.
	if (this.mapWidget != null && locationClient.isConnected()) {
	  try {
		autoPanning = true;
		Location newLoc = locationClient.getLastLocation();
		this.mapWidget.panToMyLocation(newLoc);
	  } catch (IllegalStateException e) {
		SpLogger.logDebug(this, "sorry, myLocation is not connected" + e);
	  } catch (NullPointerException e) {
		SpLogger.logDebug(this, "sorry, myLocation is not connected" + e);
	  }
	}
  }

  /**
   * Each call cancels any task still pending and posts a new one. For example, calls at 0 ms and
   * 200 ms leave one task, which runs at 500 ms and geocodes the center as it is then.
   * pickupRequestCount is only logged.
   */
  @Override
  public void schedulePickupGeocode(boolean isPickup) {

	this.pickupRequestCount++;

	SpLogger.logDebug(this, "called w/ isPickup " + isPickup
	    + ", counter @ " + pickupRequestCount);

	if (pendingPickupTask != null) {
	  SpLogger.logDebug(this, "DebugU: dismiss timeout, back before "
	      + TIME_OUT_MILLI);
	  // Removing the earlier task before posting keeps at most one geocode pending.
	  handler.removeCallbacks(pendingPickupTask);
	  pendingPickupTask = null;
	}

	// Java's take on setTimeout
	this.handler.postDelayed(pendingPickupTask = new DelayedPickupTask(this,
	    isPickup), TIME_OUT_MILLI);

  }

  /**
   * Animate the map widget's camera to the given coordinates
   * 
   * @param n
   *            latitude
   * @param e
   *            longitude
   */
  public void smoothPanTo(double n, double e) {

	SpLogger.logDebug(this, "called w/ " + n + ", " + e);
	if (mapWidget != null)
	  mapWidget.panTo(n, e);

  }

  /**
   * autoPanning is set to the opposite of the argument: setAutoPan(false) makes the next refresh
   * count as a system move. When connected, it then jumps to the last fix.
   */
  @Override
  public void setAutoPan(boolean isAutoPan) {
	SpLogger.logDebug(this, "called, set isAutoPan " + !isAutoPan);
	autoPanning = !isAutoPan;
	if (mapWidget != null && locationClient.isConnected()) {
	  mapWidget.panToMyLocationNoAmin(locationClient.getLastLocation());
	}
  }

  /**
   * The argument must be non-null, since the map listener is registered on it right away.
   */
  @Override
  public void setMapWidget(MapController mapWidget) {
	this.mapWidget = mapWidget;
   this.mapWidget.setMapListener(new MapReadyListener(this));
  }

  /**
   * Calibrates the widget's center for the zoom; updateMapPadding later uses that calibration.
   */
  @Override
  public void setZoom(int zoom) {
	if (mapWidget != null)
	  mapWidget.calibrateCenter(zoom);
  }

  @Override
  public void showLoading() {
	if (mapWidget != null)
	  mapWidget.hideMarkers();
  }

  @Override
  public void showMarkers() {
	SpLogger.logDebug(this, "called");
	if (mapWidget != null)
	  mapWidget.showCenterPin();
  }

  @Override
  public void drawSharedPickupMarker(double lat, double lng, String key) {
	if (mapWidget != null)
	  mapWidget.drawSharedPickupMarker(lat, lng, key);
  }

  @Override
  public void showRouteLabel(LatLng midpoint1, LatLng midpoint2,
	                           String durationAway) {

	if (mapWidget != null)
	  mapWidget.drawRoute(midpoint1, midpoint2, durationAway);
  }

  @Override
  public void beginRideDrag() {
	SpLogger.logDebug(this, "called");
  }

  @Override
  public void enterDragMapMode() {
	SpLogger.logDebug(this, "called, set isAutoPan = true");
	autoPanning = true;
	// The start states have no camera listener that moves the pins until now; the edit modes set
	// their own on entry.
	enableCameraListener();
  }

  @Override
  public void setMapInteractive(boolean interactive) {
	if (mapWidget != null)
	  mapWidget.setMapInteractive(interactive);
  }

  @Override
  public void setRouteVisible(boolean visible) {
	// clearMap is the widget's route removal; a shown route is drawn by drawRoute and showMessage.
	if (mapWidget != null && !visible)
	  mapWidget.clearMap();
  }

  /**
   * Writes the static flag, so the value is shared by every presenter.
   */
  @Override
  public void setRefreshing(boolean refreshing) {
	MapPresenter.refreshing = refreshing;
  }

  @Override
  public void updateMapPadding() {
	// Recomputes the center offset from the calibration setZoom made.
	if (mapWidget != null)
	  mapWidget.updateCenterPosition();
  }

}
