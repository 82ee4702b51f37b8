/*
 * Lazy singleton that checks whether the device has a connected network and counts failed checks
 * in a row. getInstance must run before checkConnectivity, because its constructor sets the static
 * ConnectivityManager that each check uses. Later getInstance calls ignore their context.
 */
package com.galtaLin.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galtaLin.manager.ManagerHolder;

public final class NetworkMonitor
{
	private NetworkMonitor(Context context)
	{
		appContext = context;
		connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkMonitor.activeNetwork = connectivityManager.getActiveNetworkInfo();
	}
	
	private static NetworkMonitor instance;
	public static NetworkMonitor getInstance(Context context)
	{
		if (instance == null)
			instance = new NetworkMonitor(context);
		
		return instance;
	}
	
	public static Context appContext;
	public static NetworkInfo activeNetwork;
	
	private static String logTag = "HttpService";
	private static ConnectivityManager connectivityManager = null;
	private static int failureCount = 0;

	public static boolean checkConnectivity() 
	{
		activeNetwork = connectivityManager.getActiveNetworkInfo();
		
		boolean connected = false;
		
		try
		{
			// A null active network throws NullPointerException here. It is caught, so the check
			// reports false.
			connected = activeNetwork.isConnected();
		}catch(NullPointerException e)
		{
			// no active network
		}
		
		activeNetwork = null;
		
		if (!connected) 
		{
			// failureCount counts checks that failed in a row and goes back to 0 on the next
			// success.
			failureCount++;
			if (failureCount >= 2) 
			{
				ManagerHolder.getInstance();
			}
		} else {
			ManagerHolder.getInstance();
			failureCount = 0;
		}
		
		return connected;
	}

}
