/*
 * Holds the app's environment settings as static fields that other code reads directly. Each
 * construction picks them in order: the package name's suffix selects DEV, STAGING or PROD, then
 * that environment overrides hosts, keys and flags. After that, a server.url system property can
 * override the hosts again, and finally the page URLs built from apiBaseUrl are recomputed. Code
 * that reads a field before the constructor runs sees the static default.
 */
package com.galtaLin.util;

import android.content.Context;
import android.os.Build;

import com.f.util.SpLogger;

import com.g.core.NetworkConfig;

import java.net.URI;
import java.util.TimeZone;

public class AppConfig 
{

	public static String environment = "DEV";
	public static String apiBaseUrl = "https://app.ridehub.example";
	public static String httpApiBaseUrl = "http://app.ridehub.example";
	public static String paymentsBaseUrl = "https://payments.ridehub.example";
	public static String httpPaymentsBaseUrl = "http://payments.ridehub.example";
	public static String nodeHost = "node.ridehub.example";
	/** The realtime client's host:port under the server.url setting; null: the client's own. */
	public static String realtimeHost;
	public static boolean debugMode = true;
	public static boolean initialized = true;
	public static boolean useAltDispatchUrl = false;
	public static String appId = "YOUR_APP_ID";
	public static String clientId = "YOUR_CLIENT_ID";
	public static String clientKey = "YOUR_CLIENT_KEY";
	public static String apiVersionPath = "/2/";
	public static String reestablishAction = "passenger_restablish";

	public static final int sdkVersion = Build.VERSION.SDK_INT;
	public static final String deviceModel = Build.MANUFACTURER + " " + Build.MODEL;
	public static String versionName = "";
	/**
	 * versionName and versionCode keep these defaults until AppUtils.loadAppVersion succeeds.
	 */
	public static int versionCode = -1;
	/**
	 * Stays "-1" until AppUtils.initDeviceInfo gets a non-empty id.
	 */
	public static String deviceId = "-1";

	public static String termsUrl = "http://www.ridehub.example/app/terms";
	public static String offersUrl = apiBaseUrl + "/account/offers";
	public static String historyUrl = apiBaseUrl + "/account/history";
	public static String donationUrl = "http://www.ridehub.example/suggested_donation";
	public static String contactUrl = "http://www.ridehub.example/contact";
	public static String driversUrl = "http://www.ridehub.example/drivers";
	public static String driversPageUrl = "http://www.ridehub.example/drivers";
	public static String suggestedDonationUrl = "http://www.ridehub.example/app/suggested_donation";
	public static String errorUrl = apiBaseUrl + "/error";

	/**
	 * Whole hours of the default time zone's offset at class load, including any daylight saving
	 * then in effect. Integer division truncates toward zero, so an offset of -5:30 (-19800000 ms)
	 * gives -5.
	 */
	public static final int timezoneOffsetHours = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / (1000 * 60 * 60);

	public AppConfig(Context context)
	{

		// Only the LOCAL and DEV branches set initialized back to true, so STAGING and PROD leave
		// it false.
		AppConfig.initialized = false;

		if(context.getPackageName().endsWith("dev"))
		{
			AppConfig.environment = "DEV";
		}
		else if(context.getPackageName().endsWith("staging"))
		{
			AppConfig.environment = "STAGING";
		}
		else
		{
			AppConfig.environment = "PROD";
		}

		// Level 3 is the default. PROD has no branch below, so it keeps this level along with the
		// static default hosts and keys.
		SpLogger.setLogLevel(3);

		if (environment.equals("LOCAL")) 
		{
			SpLogger.setLogLevel(0);
			apiBaseUrl = "http://192.168.1.128";
			httpApiBaseUrl = "http://192.168.1.128";
			paymentsBaseUrl = "http://192.168.1.128";
			httpPaymentsBaseUrl = "http://192.168.1.128";
			nodeHost = "dnode.ridehub.example";
			debugMode = true;
			initialized = true;
			appId = "YOUR_DEV_APP_ID";
			clientId = "YOUR_CLIENT_ID";
			clientKey = "YOUR_CLIENT_KEY";
		} else if (environment.equals("DEV")) 
		{
			SpLogger.setLogLevel(0);
			SpLogger.logDebug(AppConfig.class, "set Env to DEV");
			apiBaseUrl = "http://dev.ridehub.example";
			httpApiBaseUrl = "http://dev.ridehub.example";
			paymentsBaseUrl = "http://dev.ridehub.example";
			httpPaymentsBaseUrl = "http://dev.ridehub.example";
			nodeHost = "dnode.ridehub.example";
			debugMode = true;
			initialized = true;
			appId = "YOUR_DEV_APP_ID";
			clientId = "YOUR_CLIENT_ID";
			clientKey = "YOUR_CLIENT_KEY";
		} else if (environment.equals("STAGING")) 
		{
			SpLogger.setLogLevel(0);
			apiBaseUrl = "http://qa.ridehub.example";
			httpApiBaseUrl = "http://qa.ridehub.example";
			paymentsBaseUrl = "http://qa.ridehub.example";
			httpPaymentsBaseUrl = "http://qa.ridehub.example";
			nodeHost = "qnode.ridehub.example";
		}

		// -Dserver.url=http://127.0.0.1:8080 points the API, payments and realtime hosts at that
		// server; nodeHost then holds its host:port, and the attribution events go there too.
		String serverUrl = System.getProperty("server.url");
		// An empty property counts as unset. This runs after the environment branches, so it
		// overrides their hosts.
		if (serverUrl != null && serverUrl.length() > 0)
		{
			apiBaseUrl = serverUrl;
			httpApiBaseUrl = serverUrl;
			paymentsBaseUrl = serverUrl;
			httpPaymentsBaseUrl = serverUrl;
			nodeHost = URI.create(serverUrl).getAuthority();
			realtimeHost = nodeHost;
			NetworkConfig.eventsUrl = serverUrl + "/";
			NetworkConfig.apiUrl = serverUrl + "/";
		}

		// These are recomputed because the static initializers above took apiBaseUrl's default at
		// class load. For example, in DEV offersUrl becomes the DEV apiBaseUrl followed by
		// /account/offers.
		termsUrl = "http://www.ridehub.example/app/terms";
		offersUrl = apiBaseUrl + "/account/offers";
		historyUrl = apiBaseUrl + "/account/history";
		donationUrl = "http://www.ridehub.example/passenger_faq";
		contactUrl = "http://www.ridehub.example/contact";
		driversUrl = "http://www.ridehub.example/drivers";
		driversPageUrl = "http://www.ridehub.example/drivers";
		suggestedDonationUrl = "http://www.ridehub.example/app/suggested_donation";
		errorUrl = apiBaseUrl + "/error";
	}

}
