// Stand-in for Google Play services Maps' UiSettings: keeps the my-location button switch; no controls are drawn.
package com.google.android.gms.maps;

public final class UiSettings
{
	private boolean myLocationButtonEnabled = true;

	UiSettings()
	{
	}

	public void setMyLocationButtonEnabled(boolean enabled)
	{
		myLocationButtonEnabled = enabled;
	}
}
