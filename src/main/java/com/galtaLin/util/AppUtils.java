/*
 * Static helpers for distance, year lists, minute rounding, device and version info, the soft
 * keyboard, and sorting driver lists. initDeviceInfo sets AppConfig.deviceId, fills the version
 * fields through loadAppVersion, and caches the screen density scale.
 */
package com.galtaLin.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.f.util.SpLogger;
import com.galtaLin.manager.ManagerHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class AppUtils {

	/**
	 * Uses sqrt(1 - cos d) / sqrt(2) = sin(d/2), with cos d taken from the spherical law of
	 * cosines. So asin gives half the central angle, and multiplying by the diameter A gives the
	 * arc length. Math.min stops rounding from pushing asin's argument above 1. Example: from
	 * (0,0) to (0,90), A = 7926, sqrt(1) * 0.7071 = 0.7071, asin = 0.7854, so the result is about
	 * 6225.
	 */
	public static double greatCircleDistance(double lat1, double lng1, double lat2, double lng2) 
	{

		SpLogger.logDebug(AppUtils.class, "called w/ " + lat1 + ", " + lng1 + " & " + lat2 + ", " + lng2);

		lat1 = Math.toRadians(lat1);
		lng1 = Math.toRadians(lng1);
		lat2 = Math.toRadians(lat2);
		lng2 = Math.toRadians(lng2);

		if ((lat1 == lat2) && (lng1 == lng2)) {
			return 0.000000;
		}

		// The diameter uses only the first point's latitude: 7926 at the equator, 7900 at 90
		// degrees north.
		double A = 7926 - 26 * Math.sin(lat1);

		// Great-circle distance using an Earth diameter adjusted for latitude
		return A * Math.asin(Math.min(1.000000, Math.sqrt(1 - Math.sin(lat1) * Math.sin(lat2) - Math.cos(lat1) * Math.cos(lat2) * Math.cos(lng2 - lng1)) * 0.707106781186548));
	}

	/**
	 * Returns ten consecutive year strings, starting with the current year.
	 */
	public static List yearsList() {
		Calendar cal = Calendar.getInstance();
		int curryear = cal.get(Calendar.YEAR);
		
		int nineYears = 10;
		
		List years = new ArrayList();
		for (int j = 0; j < nineYears; j++)
		{
			years.add(String.valueOf(curryear + j));
		}

		return years;
	}

	/**
	 * Rounds to the nearest minute with a minimum of 1: 29 s gives 1 (raised from 0), 90 s gives
	 * 2, and zero or negative input gives 1.
	 */
	public static int secondsToMinutes(int seconds) {
		SpLogger.logDebug(AppUtils.class, "seconds:" + seconds);
		int mins = (int) Math.round(seconds / 60.000000);

		if (mins <= 0) {
			mins = 1;
		}
		SpLogger.logDebug(AppUtils.class, "mins:" + mins);
		return mins;
	}

	public static void initDeviceInfo() {
		TelephonyManager tm = (TelephonyManager) ManagerHolder.getInstance().getContext()
				.getSystemService(Context.TELEPHONY_SERVICE);
		// A null or empty id leaves AppConfig.deviceId unchanged.
		String deviceId = tm.getDeviceId();

		if (deviceId != null && !deviceId.equals("")) {
			AppConfig.deviceId = deviceId;
		}
		SpLogger.logDebug(AppUtils.class, "DebugU: deviceId is " + deviceId);
		loadAppVersion();

		// densityScale stays 1.0 until it is computed, so it is normally read from the display
		// only once; 480 dpi gives 3.0.
		if (densityScale == 1.0) {
			densityScale = ManagerHolder.getInstance().getContext().getResources().getDisplayMetrics().densityDpi / 160.0F;
		}

		Double.valueOf(densityScale);
	}

	private static double densityScale = 1.0;

	public static void hideKeyboard(Context context, View view) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public static void showKeyboard(Context context, View view) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(view, 0);
	}

	public static void loadAppVersion() {
		SpLogger.logDebug(AppUtils.class, "called");

		// On NameNotFoundException, the AppConfig version fields keep their previous values.
		try {
			PackageInfo pInfo = ManagerHolder.getInstance().getContext().getPackageManager().getPackageInfo(
					ManagerHolder.getInstance().getContext().getPackageName(), 0);

			String versionName = pInfo.versionName;
			int versionCode = pInfo.versionCode;

			AppConfig.versionName = versionName;
			AppConfig.versionCode = versionCode;

			SpLogger.logDebug(AppUtils.class, "Debug: version code is " + AppConfig.versionCode);

		} catch (PackageManager.NameNotFoundException e) {
			SpLogger.logDebug(AppUtils.class, "Debug: " + e);
		}
	}

	/**
	 * Sorts in place by ascending etaSeconds; sortBySecondKey sorts by ascending price. Every
	 * element must be a Driver, or the comparator throws ClassCastException.
	 */
	public static void sortByFirstKey(ArrayList driverList) {
		Collections.sort(driverList, new FirstKeyComparator());
	}

	public static void sortBySecondKey(ArrayList driverList) {
		Collections.sort(driverList, new SecondKeyComparator());
	}

}
