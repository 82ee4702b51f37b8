// Stand-in for Google Play services Maps' GoogleMap: keeps markers, polylines, circles, the camera position,
// UI settings and the listeners the app sets, all in memory; nothing is drawn and nothing taps it, so the marker and
// info-window click listeners are never called. Camera moves take effect at once; the camera-change listener (and an
// animation's onFinish) is then called from the main looper.
// Stand-in only: getMarkers/getPolylines let a test see what the app put on the map; removeShape,
// setInfoWindowMarker and getInfoWindowMarker are what the model classes call.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GoogleMap
{
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final List<Marker> markers = new ArrayList<Marker>();
	private final List<Polyline> polylines = new ArrayList<Polyline>();
	private final List<Circle> circles = new ArrayList<Circle>();
	private final UiSettings uiSettings = new UiSettings();
	private int nextMarkerId = 0;
	private CameraPosition cameraPosition = CameraPosition.fromLatLngZoom(new LatLng(0.0, 0.0), CameraUpdateFactory.MIN_ZOOM);
	private boolean myLocationEnabled = false;
	private OnCameraChangeListener cameraChangeListener;
	private OnMarkerClickListener markerClickListener;
	private OnInfoWindowClickListener infoWindowClickListener;
	private InfoWindowAdapter infoWindowAdapter;
	private Marker infoWindowMarker;

	GoogleMap()
	{
	}

	public Marker addMarker(MarkerOptions options)
	{
		Marker marker = new Marker(this, "m" + nextMarkerId++, options);
		markers.add(marker);
		return marker;
	}

	public Polyline addPolyline(PolylineOptions options)
	{
		Polyline polyline = new Polyline(this, options);
		polylines.add(polyline);
		return polyline;
	}

	public Circle addCircle(CircleOptions options)
	{
		Circle circle = new Circle(this, options);
		circles.add(circle);
		return circle;
	}

	public void clear()
	{
		markers.clear();
		polylines.clear();
		circles.clear();
		setInfoWindowMarker(null);
	}

	public CameraPosition getCameraPosition()
	{
		return cameraPosition;
	}

	public void moveCamera(CameraUpdate update)
	{
		cameraPosition = update.apply(cameraPosition);
		mainHandler.post(new CameraChangeTask(cameraPosition, null));
	}

	public void animateCamera(CameraUpdate update)
	{
		animateCamera(update, 0, null);
	}

	public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback)
	{
		cameraPosition = update.apply(cameraPosition);
		mainHandler.post(new CameraChangeTask(cameraPosition, callback));
	}

	public Projection getProjection()
	{
		return new Projection(cameraPosition);
	}

	public UiSettings getUiSettings()
	{
		return uiSettings;
	}

	public void setMyLocationEnabled(boolean enabled)
	{
		myLocationEnabled = enabled;
	}

	public void setOnCameraChangeListener(OnCameraChangeListener listener)
	{
		cameraChangeListener = listener;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener)
	{
		markerClickListener = listener;
	}

	public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener)
	{
		infoWindowClickListener = listener;
	}

	public void setInfoWindowAdapter(InfoWindowAdapter adapter)
	{
		infoWindowAdapter = adapter;
	}

	/** The map has nothing to render, so the callback is called once, from the main looper. */
	public void setOnMapLoadedCallback(OnMapLoadedCallback callback)
	{
		if (callback != null) {
			mainHandler.post(new MapLoadedTask(callback));
		}
	}

	// ---- stand-in only ----

	/** The markers on the map (hidden ones included), in the order they were added. */
	public List<Marker> getMarkers()
	{
		return Collections.unmodifiableList(markers);
	}

	public List<Polyline> getPolylines()
	{
		return Collections.unmodifiableList(polylines);
	}

	/** The marker whose info window is shown, or null. */
	public Marker getInfoWindowMarker()
	{
		return infoWindowMarker;
	}

	/** Called by Marker, Polyline and Circle remove(). */
	public void removeShape(Object shape)
	{
		markers.remove(shape);
		polylines.remove(shape);
		circles.remove(shape);
		if (shape == infoWindowMarker) {
			setInfoWindowMarker(null);
		}
	}

	/**
	 * Called by Marker.showInfoWindow (marker) and hideInfoWindow (null). One info window is shown at a time; its
	 * view comes from the InfoWindowAdapter (getInfoWindow, then getInfoContents). Without a view or a title
	 * nothing is shown.
	 */
	public void setInfoWindowMarker(Marker marker)
	{
		View view = null;
		if (marker != null && infoWindowAdapter != null) {
			view = infoWindowAdapter.getInfoWindow(marker);
			if (view == null) {
				view = infoWindowAdapter.getInfoContents(marker);
			}
		}
		if (marker != null && view == null && marker.getTitle() == null) {
			marker = null;
		}
		infoWindowMarker = marker;
	}

	private final class CameraChangeTask implements Runnable
	{
		private final CameraPosition position;
		private final CancelableCallback callback;

		CameraChangeTask(CameraPosition position, CancelableCallback callback)
		{
			this.position = position;
			this.callback = callback;
		}

		@Override
		public void run()
		{
			if (cameraChangeListener != null) {
				cameraChangeListener.onCameraChange(position);
			}
			if (callback != null) {
				callback.onFinish();
			}
		}
	}

	private static final class MapLoadedTask implements Runnable
	{
		private final OnMapLoadedCallback callback;

		MapLoadedTask(OnMapLoadedCallback callback)
		{
			this.callback = callback;
		}

		@Override
		public void run()
		{
			callback.onMapLoaded();
		}
	}

	public interface OnCameraChangeListener
	{
		void onCameraChange(CameraPosition position);
	}

	public interface OnMarkerClickListener
	{
		boolean onMarkerClick(Marker marker);
	}

	public interface OnInfoWindowClickListener
	{
		void onInfoWindowClick(Marker marker);
	}

	public interface OnMapLoadedCallback
	{
		void onMapLoaded();
	}

	public interface InfoWindowAdapter
	{
		View getInfoWindow(Marker marker);

		View getInfoContents(Marker marker);
	}

	public interface CancelableCallback
	{
		void onFinish();

		void onCancel();
	}
}
