// Stand-in for Google Play services' GoogleApiClient: connect() always succeeds and reports onConnected(null)
// from the main looper; what each API then answers is up to its stand-in (Wallet answers "unavailable").
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public final class GoogleApiClient
{
	private final Context context;
	private final List<Api<?>> apis;
	private final String accountName;
	private final List<ConnectionCallbacks> connectionCallbacks;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private boolean connecting = false;
	private boolean connected = false;

	private GoogleApiClient(Builder builder)
	{
		this.context = builder.context;
		this.apis = new ArrayList<Api<?>>(builder.apis);
		this.accountName = builder.accountName;
		// connecting never fails here, so the builder's OnConnectionFailedListeners are not kept
		this.connectionCallbacks = new ArrayList<ConnectionCallbacks>(builder.connectionCallbacks);
	}

	/** The context the client was built with (the Activity, for the callers here). */
	public Context getContext()
	{
		return context;
	}

	public void connect()
	{
		if (!connected && !connecting) {
			connecting = true;
			mainHandler.post(new ConnectedTask());
		}
	}

	/** Cancels a connect that has not yet reported onConnected; an established connection stays. */
	public void cancelRequest()
	{
		connecting = false;
	}

	public void disconnect()
	{
		connecting = false;
		connected = false;
	}

	public boolean isConnected()
	{
		return connected;
	}

	@Override
	public String toString()
	{
		return "GoogleApiClient{apis=" + apis + ", account=" + accountName + ", connected=" + connected + "}";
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
			for (ConnectionCallbacks callbacks : connectionCallbacks) {
				callbacks.onConnected(null);
			}
		}
	}

	public static final class Builder
	{
		private final Context context;
		private final List<Api<?>> apis = new ArrayList<Api<?>>();
		private String accountName;
		private final List<ConnectionCallbacks> connectionCallbacks = new ArrayList<ConnectionCallbacks>();

		public Builder(Context context)
		{
			this.context = context;
		}

		public <O extends Api.ApiOptions.HasOptions> Builder addApi(Api<O> api, O options)
		{
			apis.add(api);
			return this;
		}

		public Builder addConnectionCallbacks(ConnectionCallbacks callbacks)
		{
			connectionCallbacks.add(callbacks);
			return this;
		}

		public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener)
		{
			return this;
		}

		public Builder setAccountName(String accountName)
		{
			this.accountName = accountName;
			return this;
		}

		public GoogleApiClient build()
		{
			return new GoogleApiClient(this);
		}
	}

	public interface ConnectionCallbacks
	{
		void onConnected(Bundle connectionHint);

		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener
	{
		void onConnectionFailed(ConnectionResult result);
	}
}
