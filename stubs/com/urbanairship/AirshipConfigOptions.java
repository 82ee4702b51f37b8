// Stand-in for the Urban Airship SDK's AirshipConfigOptions: the app keys and the production switch the app sets
// before takeOff; nothing is read from assets.
package com.urbanairship;

import android.content.Context;

public class AirshipConfigOptions
{
	public boolean inProduction = false;
	public String developmentAppKey;
	public String developmentAppSecret;
	public String productionAppKey;
	public String productionAppSecret;

	public static AirshipConfigOptions loadDefaultOptions(Context context)
	{
		return new AirshipConfigOptions();
	}
}
