// Stand-in for Google Play services Maps' UiSettings: keeps the map's control switches; no controls are drawn.
package com.google.android.gms.maps;

public final class UiSettings
{
	private boolean myLocationButtonEnabled = true;
	private boolean zoomControlsEnabled = true;
	private boolean allGesturesEnabled = true;

	UiSettings()
	{
	}

	public void setMyLocationButtonEnabled(boolean enabled)
	{
		myLocationButtonEnabled = enabled;
	}

	public boolean isMyLocationButtonEnabled()
	{
		return myLocationButtonEnabled;
	}

	public void setZoomControlsEnabled(boolean enabled)
	{
		zoomControlsEnabled = enabled;
	}

	public boolean isZoomControlsEnabled()
	{
		return zoomControlsEnabled;
	}

	public void setAllGesturesEnabled(boolean enabled)
	{
		allGesturesEnabled = enabled;
	}
}
