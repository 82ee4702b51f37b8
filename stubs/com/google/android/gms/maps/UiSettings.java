// Stand-in for Google Play services Maps' UiSettings: keeps the my-location button and gesture switches; no controls are drawn.
package com.google.android.gms.maps;

public final class UiSettings
{
	private boolean myLocationButtonEnabled = true;
	private boolean allGesturesEnabled = true;

	UiSettings()
	{
	}

	public void setMyLocationButtonEnabled(boolean enabled)
	{
		myLocationButtonEnabled = enabled;
	}

	public void setAllGesturesEnabled(boolean enabled)
	{
		allGesturesEnabled = enabled;
	}
}
