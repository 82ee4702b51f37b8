// Stand-in for Google Play services Maps' MapsInitializer: there is nothing to load here, so it always succeeds.
package com.google.android.gms.maps;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

public final class MapsInitializer
{
	private MapsInitializer()
	{
	}

	public static int initialize(Context context)
	{
		return ConnectionResult.SUCCESS;
	}
}
