// Stand-in for Google Play services Maps' BitmapDescriptor: names a marker image (a drawable resource or a
// bitmap); nothing is decoded or drawn.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor
{
	final int resourceId;
	final Bitmap bitmap;

	BitmapDescriptor(int resourceId, Bitmap bitmap)
	{
		this.resourceId = resourceId;
		this.bitmap = bitmap;
	}

	@Override
	public String toString()
	{
		return bitmap != null ? "BitmapDescriptor{bitmap}" : "BitmapDescriptor{resource=0x" + Integer.toHexString(resourceId) + "}";
	}
}
