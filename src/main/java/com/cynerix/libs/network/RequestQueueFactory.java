package com.cynerix.libs.network;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.android.volley.Network;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

public final class RequestQueueFactory {

	RequestQueue requestQueue;

	private TimestampedDiskCache diskCache;
	private Network network;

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

		HttpStack stack;
		// The AndroidHttpClient stack for releases before GINGERBREAD (API 9), the only place
		// userAgent was used, is gone from the platform; every release uses HurlStack.
		stack = new HurlStack();

		network = new BasicNetwork(stack);

		// This cache stores nothing, so every lookup the queue makes through it is a miss.
		diskCache = new TimestampedDiskCache(cacheDir);
		requestQueue = new RequestQueue(this.diskCache, network);
		requestQueue.start();
	}

}
