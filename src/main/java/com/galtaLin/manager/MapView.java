package com.galtaLin.manager;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.galtaLin.contracts.MapController;
import com.galtaLin.model.AddressInfo;
import com.galtaLin.model.DriverPosition;

import java.util.ArrayList;

/**
 * View side of the map screen. MapPresenter implements it, and most of its calls do nothing until
 * a map widget has been attached through setMapWidget.
 */
public interface MapView extends SessionContext {

	void hideMarkers();

	void showMarkers();

	void onMapCenterChanged();

	void enableCameraListener();

	void clearMap();

	Location getMyLocation();

	void fetchPickupHistory();

	void refreshMap();

	/**
	 * Callers pass the latitude first and the longitude second, as centerOnHome and
	 * centerOnDropoff do.
	 */
	void panTo(double n, double e);

	void fitBounds(double nwLatitude, double nwLongitude, double seLatitude,
			double seLongitude);

	void setZoom(int zoom);

	void drawRoute(LatLng pickup, LatLng dropoff, LatLng originToPickup,
			LatLng pickupToDest, LatLng pickupToDropoff);

	void showRouteLabel(LatLng midpoint1, LatLng midpoint2, String durationAway);

	void showMessage(String text);

	void setMapWidget(MapController mapWidget);

	void setAutoPan(boolean isAutoPan);

	void drawPath(ArrayList<LatLng> path);

	void drawMarkers(DriverPosition[] path);

	/**
	 * The implementation marks this as a system move before animating, so the next camera refresh
	 * is handled as one.
	 */
	void animateBounds(double nwLatitude, double nwLongitude,
			double seLatitude, double seLongitude);

	void schedulePickupGeocode(boolean isPickup);

	/**
	 * Returns the my-location record at once, before the reverse geocode has filled it in.
	 */
	AddressInfo requestPickupLocation(boolean autoPan);

	void disconnectLocation();

	void moveToHome();

	void moveToDropoff();

	boolean hasHome();

	boolean hasDropoff();

	void centerOnHome();

	void centerOnDropoff();

	void focusHome();

	void focusDropoff();

	void onMapPause();

	void onMapResume();

	void refreshMyLocation();

	void showLoading();

	void hideLoading();

	void onCameraIdle();

	void clearRoute();

	void beginRideDrag();
	/**
	 * Until the next camera refresh, the map's move is followed by the pin, as a move made by code is. The camera
	 * listener that does this is set here too.
	 */
	void enterDragMapMode();
	void setMapInteractive(boolean interactive);
	void drawSharedPickupMarker(double lat, double lng, String key);
	/**
	 * False takes the drawn route off the map; the draw calls put a route back.
	 */
	void setRouteVisible(boolean visible);
	void setRefreshing(boolean refreshing);
	void updateMapPadding();

}
