// Stand-in for Google Play services' GooglePlayServicesClient (the pre-GoogleApiClient client interface) and its
// connection callbacks.
package com.google.android.gms.common;

import android.os.Bundle;

public interface GooglePlayServicesClient
{
	void connect();

	void disconnect();

	boolean isConnected();

	interface ConnectionCallbacks
	{
		void onConnected(Bundle connectionHint);

		void onDisconnected();
	}

	interface OnConnectionFailedListener
	{
		void onConnectionFailed(ConnectionResult result);
	}
}
