// Stand-in for Google Play services Maps' LocationSource: what the map asks for the device location when its
// my-location layer is on.
package com.google.android.gms.maps;

import android.location.Location;

public interface LocationSource
{
	void activate(OnLocationChangedListener listener);

	void deactivate();

	interface OnLocationChangedListener
	{
		void onLocationChanged(Location location);
	}
}
