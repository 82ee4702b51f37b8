// Stand-in for Google Play services Maps' Polyline: a line kept in its GoogleMap's memory until removed.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

import java.util.ArrayList;
import java.util.List;

public final class Polyline
{
	private final GoogleMap map;
	private final List<LatLng> points;

	/** Called by the stand-in GoogleMap's addPolyline. */
	public Polyline(GoogleMap map, PolylineOptions options)
	{
		this.map = map;
		this.points = new ArrayList<LatLng>(options.points);
	}

	public void remove()
	{
		map.removeShape(this);
	}

	public List<LatLng> getPoints()
	{
		return new ArrayList<LatLng>(points);
	}
}
