// Stand-in for the Urban Airship SDK's UAirship: takeOff keeps the application context for the other stand-ins;
// there is no push service to reach.
package com.urbanairship;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

public class UAirship
{
	private static final UAirship sharedAirship = new UAirship();

	private Context applicationContext;

	private UAirship()
	{
	}

	public static UAirship shared()
	{
		return sharedAirship;
	}

	public static void takeOff(Application application, AirshipConfigOptions options)
	{
		sharedAirship.applicationContext = application.getApplicationContext();
		Log.i("UALib", "takeOff, app key " + (options.inProduction ? options.productionAppKey + " (production)"
				: options.developmentAppKey + " (development)"));
	}

	public Context getApplicationContext()
	{
		return applicationContext;
	}

	public static String getPackageName()
	{
		return sharedAirship.applicationContext.getPackageName();
	}

	public static PackageManager getPackageManager()
	{
		return sharedAirship.applicationContext.getPackageManager();
	}
}
