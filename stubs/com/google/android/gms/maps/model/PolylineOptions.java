// Stand-in for Google Play services Maps' PolylineOptions: the points and style a polyline is added with.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions
{
	final List<LatLng> points = new ArrayList<LatLng>();
	float width = 10.0F;
	int color = 0xff000000;
	float zIndex = 0.0F;

	public PolylineOptions add(LatLng point)
	{
		points.add(point);
		return this;
	}

	public PolylineOptions addAll(Iterable<LatLng> points)
	{
		for (LatLng point : points) {
			this.points.add(point);
		}
		return this;
	}

	public PolylineOptions width(float width)
	{
		this.width = width;
		return this;
	}

	public PolylineOptions color(int color)
	{
		this.color = color;
		return this;
	}

	public PolylineOptions zIndex(float zIndex)
	{
		this.zIndex = zIndex;
		return this;
	}
}
