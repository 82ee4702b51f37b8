package com.g.core.store;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.g.core.Core;

import java.util.HashMap;
import java.util.Map;

/**
 * The device and app facts that go with each flush, and the SDK's clock.
 */
public final class DeviceInfo {

	private static DeviceInfo instance = new DeviceInfo();

	private DeviceInfo() {
	}

	public static DeviceInfo getInstance() {
		return instance;
	}

	/**
	 * Seconds since the epoch.
	 */
	public long getTime() {
		return System.currentTimeMillis() / 1000;
	}

	/**
	 * The app's own package info, or null when the package manager does not know it.
	 */
	public PackageInfo getPackageInfo() {
		Context context = Core.getInstance().context;
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public Map getInfoJson() {
		Map info = new HashMap();
		info.put("device_id", Core.getInstance().getUniqueId());
		info.put("os", "android");
		info.put("os_version", Build.VERSION.RELEASE);
		info.put("device_manufacturer", Build.MANUFACTURER);
		info.put("device_model", Build.MODEL);
		PackageInfo packageInfo = getPackageInfo();
		if (packageInfo != null) {
			info.put("app_package", packageInfo.packageName);
			info.put("app_version", packageInfo.versionName);
		}
		return info;
	}
}
