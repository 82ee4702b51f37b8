// Stand-in for Google Play services' LocationClient (the old location API): connect() reports onConnected(null)
// from the main looper once the service would have bound (a second later), and getLastLocation() answers the platform LocationManager's last known location (GPS,
// then network, then passive), so a run sets the device position through the platform's location service.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.GooglePlayServicesClient;

public class LocationClient implements GooglePlayServicesClient
{
	private static final String[] PROVIDERS = {
			LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER };

	private final Context context;
	private final GooglePlayServicesClient.ConnectionCallbacks connectionCallbacks;
	/** How long binding to the location service takes before it answers. */
	private static final long BIND_MILLIS = 1000;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private boolean connecting = false;
	private boolean connected = false;

	/** Connecting never fails here, so the failure listener is not kept. */
	public LocationClient(Context context, GooglePlayServicesClient.ConnectionCallbacks connectionCallbacks,
			GooglePlayServicesClient.OnConnectionFailedListener connectionFailedListener)
	{
		this.context = context;
		this.connectionCallbacks = connectionCallbacks;
	}

	@Override
	public void connect()
	{
		if (!connected && !connecting) {
			connecting = true;
			mainHandler.postDelayed(new ConnectedTask(), BIND_MILLIS);
		}
	}

	@Override
	public void disconnect()
	{
		connecting = false;
		connected = false;
	}

	@Override
	public boolean isConnected()
	{
		return connected;
	}

	public Location getLastLocation()
	{
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		for (String provider : PROVIDERS) {
			Location location = manager.getLastKnownLocation(provider);
			if (location != null) {
				return location;
			}
		}
		return null;
	}

	private final class ConnectedTask implements Runnable
	{
		@Override
		public void run()
		{
			if (!connecting) {
				return;
			}
			connecting = false;
			connected = true;
			connectionCallbacks.onConnected(null);
		}
	}
}
