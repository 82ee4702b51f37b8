// Stand-in for Google Play services Maps' BitmapDescriptor: names a marker image (a drawable resource); nothing is
// decoded or drawn.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor
{
	final int resourceId;

	BitmapDescriptor(int resourceId)
	{
		this.resourceId = resourceId;
	}

	@Override
	public String toString()
	{
		return "BitmapDescriptor{resource=0x" + Integer.toHexString(resourceId) + "}";
	}
}
