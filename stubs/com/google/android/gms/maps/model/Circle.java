// Stand-in for Google Play services Maps' Circle: a circle kept in its GoogleMap's memory until removed.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public final class Circle
{
	private final GoogleMap map;
	private LatLng center;
	private double radius;
	private float strokeWidth;

	/** Called by the stand-in GoogleMap's addCircle. */
	public Circle(GoogleMap map, CircleOptions options)
	{
		this.map = map;
		this.center = options.center;
		this.radius = options.radius;
		this.strokeWidth = options.strokeWidth;
	}

	public void remove()
	{
		map.removeShape(this);
	}

	public void setRadius(double radius)
	{
		this.radius = radius;
	}

	public void setStrokeWidth(float width)
	{
		this.strokeWidth = width;
	}

	@Override
	public String toString()
	{
		return "Circle{" + center + ", radius=" + radius + ", stroke=" + strokeWidth + "}";
	}
}
