package com.cynerix.libs.network;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.a.a.s;

import java.io.File;

public final class RequestQueueFactory {

	s requestQueue;

	private TimestampedDiskCache diskCache;
	private com.a.a.j network;

	public RequestQueueFactory(Context context) {

		File cacheDir = new File(context.getCacheDir(), "appcache");

		// This fallback is kept if the package lookup fails; otherwise it becomes package name
		// plus "/" plus versionCode, e.g. "com.example.app/12".
		String userAgent = "volley/0";
		try {
			String packageName = context.getPackageName();
			PackageInfo info = context.getPackageManager().getPackageInfo(
					packageName, 0);
			userAgent = packageName + "/" + info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// keep the default user agent
		}

		com.a.a.a.j stack;
		// GINGERBREAD is API 9. Only older releases use the AndroidHttpClient stack, the only
		// place userAgent is used.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD) {
			stack = new com.a.a.a.k();
		} else {
			stack = new com.a.a.a.g(
					android.net.http.AndroidHttpClient.newInstance(userAgent));
		}

		network = new com.a.a.a.a_2(stack);

		// This cache stores nothing, so every lookup the queue makes through it is a miss.
		diskCache = new TimestampedDiskCache(cacheDir);
		requestQueue = new s(this.diskCache, network, (byte) 0);
		requestQueue.a();
	}

}
