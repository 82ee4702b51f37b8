// Stand-in for Google Play services Maps' CircleOptions: the centre, radius and style a circle is added with.
package com.google.android.gms.maps.model;

public final class CircleOptions
{
	LatLng center;
	double radius;
	float strokeWidth = 10.0F;
	int strokeColor = 0xff000000;
	int fillColor = 0;
	float zIndex = 0.0F;

	public CircleOptions center(LatLng center)
	{
		this.center = center;
		return this;
	}

	public CircleOptions radius(double radius)
	{
		this.radius = radius;
		return this;
	}

	public CircleOptions strokeWidth(float width)
	{
		this.strokeWidth = width;
		return this;
	}

	public CircleOptions strokeColor(int color)
	{
		this.strokeColor = color;
		return this;
	}

	public CircleOptions fillColor(int color)
	{
		this.fillColor = color;
		return this;
	}

	public CircleOptions zIndex(float zIndex)
	{
		this.zIndex = zIndex;
		return this;
	}
}
