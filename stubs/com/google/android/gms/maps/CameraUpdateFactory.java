// Stand-in for Google Play services Maps' CameraUpdateFactory: builds CameraUpdates. A bounds update targets the
// bounds' centre at the largest zoom whose view (360 / 2^zoom degrees across, see Projection) holds the bounds.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory
{
	static final float MIN_ZOOM = 2.0F;
	static final float MAX_ZOOM = 21.0F;

	private CameraUpdateFactory()
	{
	}

	public static CameraUpdate newLatLng(LatLng latLng)
	{
		return new CameraUpdate(latLng, Float.NaN);
	}

	public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom)
	{
		return new CameraUpdate(latLng, zoom);
	}

	/** The padding (pixels) is not used: the stand-in has no screen size. */
	public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding)
	{
		double latSpan = bounds.northeast.latitude - bounds.southwest.latitude;
		double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
		if (lngSpan < 0) {
			lngSpan += 360.0;
		}
		double span = Math.max(latSpan, lngSpan);
		float zoom = MAX_ZOOM;
		if (span > 0) {
			zoom = (float) Math.floor(Math.log(360.0 / span) / Math.log(2.0));
			zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
		}
		return new CameraUpdate(bounds.getCenter(), zoom);
	}
}
