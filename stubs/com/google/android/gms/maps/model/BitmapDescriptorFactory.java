// Stand-in for Google Play services Maps' BitmapDescriptorFactory: makes BitmapDescriptors from a drawable
// resource id.
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory
{
	private BitmapDescriptorFactory()
	{
	}

	public static BitmapDescriptor fromResource(int resourceId)
	{
		return new BitmapDescriptor(resourceId);
	}
}
