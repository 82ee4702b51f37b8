package com.cynerix.libs.network;

import android.content.Context;
import android.net.Uri;

import com.a.a.a.m;
import com.a.a.a.y;
import com.a.a.p;
import com.a.a.s;
import com.f.util.b_2;

import java.io.File;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Each instance builds its own RequestQueueFactory and image cache, so creating several instances
 * duplicates both.
 */
public final class NetworkManager {
	// server part

	public BitmapMemoryDiskCache imageCache;

	public m imageLoader;

	private s queue;

	private Context context;

	private final String baseUrl = "http://images.app.example/";

	public NetworkManager(Context context,String directory){
		// initiating request queue Volley
		this.context = context;
		RequestQueueFactory factory = new RequestQueueFactory(context);
		queue = factory.requestQueue;

		// The directory is joined by plain string concatenation, so it must start with a
		// separator; e.g. "/icons" gives the external cache path plus "/icons".
		File cachedir = new File(context.getExternalCacheDir()+directory);
		if (!cachedir.exists()) {
			b_2.c(this,
					"Create icons directory:" + cachedir.getAbsolutePath());
			cachedir.mkdirs();
		}
		imageCache = new BitmapMemoryDiskCache(cachedir,context);

		imageLoader = new m(queue, imageCache);
		
	}

	public y getWithParams(String tag, String bUrl, Map params,
			ResponseCallback callback) {
		y requestHandle = y.a();

		// method 0: GET
		p serviceRequest = new HeaderJsonRequest(
				0, buildUri(bUrl, params)
						.toString(), null, new CallbackResponseListener(
						callback), new ErrorForwardingListener(callback), null);

		// cancelRequest passes the same tag to the queue.
		serviceRequest.l = tag;
		serviceRequest.g = false;
		requestHandle.a = queue.a(serviceRequest);

		return requestHandle;
	}

	public y postJson(String tag,
			String bUrl, Map jsonRequest, ResponseCallback callback,
			Map headers) {

		b_2.b(this, "called");

		// Builds a JSON object from the map only for this log line; the request builds its own
		// below.
		b_2.b(this, "postJson called"
				+ (new d.b.c_2(jsonRequest)).toString());

		y requestHandle = y.a();

		// method 1: POST
		p serviceRequest = new HeaderJsonRequest(
				1, bUrl, new d.b.c_2(
						jsonRequest), new CallbackResponseListener(callback),
				new ErrorForwardingListener(callback), headers);

		// Both JSON calls set this to 20 * 1000 = 20,000, 1 and 1f; getWithParams keeps the
		// request's default.
		serviceRequest.j = new com.a.a.f(20 * 1000, 1, 1f);

		b_2.b(this, "pass retryPolicy");
		serviceRequest.l = tag;
		serviceRequest.g = false;
		b_2.b(this, "pass cache");
		requestHandle.a = queue.a(serviceRequest);

		b_2.b(this, "send to Queue timestamp:"
				+ (new Date(System.currentTimeMillis())).toString());

		b_2.b(this, "the result is:"
				+ requestHandle.toString());
		return requestHandle;
	}

	/**
	 * Sends a POST through JsonPostRequest with params as its parameters; the reply must be a JSON
	 * object.
	 */
	public y getJson(String tag, String bUrl,
			ResponseCallback callback, Map params) {
		y requestHandle = y.a();

		p serviceRequest = new JsonPostRequest(bUrl, params,
				new CallbackResponseListener(callback),
				new ErrorForwardingListener(callback));

		serviceRequest.j = new com.a.a.f(
				20 * 1000,
				1,
				1f);
		serviceRequest.l = tag;
		serviceRequest.g = false;
		requestHandle.a = queue.a(serviceRequest);

		b_2.b(this, "send to Queue timestamp:"
				+ (new Date(System.currentTimeMillis())).toString());
		return requestHandle;
	}

	private Uri buildUri(String bUrl, Map Params) {
		Uri buildUri;

		// Query parameters are appended in the map's iteration order. Keys and values must be
		// Strings, or the casts throw ClassCastException. A null map leaves the URL unchanged.
		Uri.Builder builder = Uri.parse(bUrl).buildUpon();

		if (Params != null) {
			Set paramsSet = Params.entrySet();
			Iterator iter = paramsSet.iterator();
			while (iter.hasNext()) {
				Map.Entry param = (Map.Entry) iter.next();
				builder.appendQueryParameter((String) param.getKey(),
						(String) param.getValue());
			}
		}
		buildUri = builder.build();
		b_2.b(this, "getUri-" + buildUri.toString());
		return buildUri;
	}

	public void cancelRequest(String tag) {
		// cancel queue request
		b_2.b(this, "cancelRequest called");
		queue.a(tag);
	}

}
