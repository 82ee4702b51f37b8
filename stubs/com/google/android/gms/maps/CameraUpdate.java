// Stand-in for Google Play services Maps' CameraUpdate: a camera move made by CameraUpdateFactory (a new target,
// with or without a new zoom), applied by the stand-in GoogleMap.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate
{
	private final LatLng target;
	/** NaN keeps the camera's zoom */
	private final float zoom;

	CameraUpdate(LatLng target, float zoom)
	{
		this.target = target;
		this.zoom = zoom;
	}

	CameraPosition apply(CameraPosition current)
	{
		return CameraPosition.fromLatLngZoom(target, Float.isNaN(zoom) ? current.zoom : zoom);
	}
}
