/*
 * The entry point for the app's HTTP calls on Volley. The constructor builds a started queue
 * through RequestQueueFactory, an image cache under the external cache directory, and an
 * ImageLoader over both. getWithParams sends a GET with the map as query parameters, postJson a
 * POST with the map as a JSON body plus headers, and getJson a POST with the map as form fields.
 * Each call wraps the callback in the two listener adapters, tags the request for cancelRequest
 * and turns off Volley's response cache.
 */
package com.cynerix.libs.network;

import android.content.Context;
import android.net.Uri;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.RequestFuture;
import com.f.util.SpLogger;

import org.json.JSONObject;

import java.io.File;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class NetworkManager {
	// server part

	public BitmapMemoryDiskCache imageCache;

	public ImageLoader imageLoader;

	private RequestQueue queue;

	private Context context;

	private final String baseUrl = "http://images.app.example/";

	public NetworkManager(Context context,String directory){
		// initiating request queue Volley
		this.context = context;
		RequestQueueFactory factory = new RequestQueueFactory(context);
		queue = factory.requestQueue;

		// The directory is appended to the path string as given, so it needs a leading separator:
		// "/icons" gives the external cache path followed by /icons.
		File cachedir = new File(context.getExternalCacheDir()+directory);
		if (!cachedir.exists()) {
			SpLogger.logInfo(this,
					"Create icons directory:" + cachedir.getAbsolutePath());
			cachedir.mkdirs();
		}
		imageCache = new BitmapMemoryDiskCache(cachedir,context);

		imageLoader = new ImageLoader(queue, imageCache);
		
	}

	public RequestFuture getWithParams(String tag, String bUrl, Map params,
			ResponseCallback callback) {
		// The future is given the request only and is not used as its listener; the response
		// reaches the caller through the callback.
		RequestFuture requestHandle = RequestFuture.newFuture();

		// method 0: GET
		Request serviceRequest = new HeaderJsonRequest(
				0, buildUri(bUrl, params)
						.toString(), null, new CallbackResponseListener(
						callback), new ErrorForwardingListener(callback), null);

		serviceRequest.setTag(tag);
		// Keeps Volley from looking up or storing this response in the queue's disk cache.
		serviceRequest.setShouldCache(false);
		requestHandle.setRequest(queue.add(serviceRequest));

		return requestHandle;
	}

	public RequestFuture postJson(String tag,
			String bUrl, Map jsonRequest, ResponseCallback callback,
			Map headers) {

		SpLogger.logDebug(this, "called");

		SpLogger.logDebug(this, "postJson called"
				+ (new JSONObject(jsonRequest)).toString());

		RequestFuture requestHandle = RequestFuture.newFuture();

		// method 1: POST
		Request serviceRequest = new HeaderJsonRequest(
				1, bUrl, new JSONObject(
						jsonRequest), new CallbackResponseListener(callback),
				new ErrorForwardingListener(callback), headers);

		// A 20 s timeout with one retry: the multiplier of 1 doubles the timeout to 40 s for the
		// retry, so a failure can take about 60 s to reach onError.
		serviceRequest.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 1, 1f));

		SpLogger.logDebug(this, "pass retryPolicy");
		serviceRequest.setTag(tag);
		serviceRequest.setShouldCache(false);
		SpLogger.logDebug(this, "pass cache");
		requestHandle.setRequest(queue.add(serviceRequest));

		SpLogger.logDebug(this, "send to Queue timestamp:"
				+ (new Date(System.currentTimeMillis())).toString());

		SpLogger.logDebug(this, "the result is:"
				+ requestHandle.toString());
		return requestHandle;
	}

	public RequestFuture getJson(String tag, String bUrl,
			ResponseCallback callback, Map params) {
		RequestFuture requestHandle = RequestFuture.newFuture();

		Request serviceRequest = new JsonPostRequest(bUrl, params,
				new CallbackResponseListener(callback),
				new ErrorForwardingListener(callback));

		// The same retry timing as postJson: 20 s, then 40 s for the single retry.
		serviceRequest.setRetryPolicy(new DefaultRetryPolicy(
				20 * 1000,
				1,
				1f));
		serviceRequest.setTag(tag);
		serviceRequest.setShouldCache(false);
		requestHandle.setRequest(queue.add(serviceRequest));

		SpLogger.logDebug(this, "send to Queue timestamp:"
				+ (new Date(System.currentTimeMillis())).toString());
		return requestHandle;
	}

	/**
	 * Each entry is appended as an encoded query parameter after any already in bUrl; keys and
	 * values must be Strings, and for example {q=a b} adds q=a%20b.
	 */
	private Uri buildUri(String bUrl, Map Params) {
		Uri buildUri;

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
		SpLogger.logDebug(this, "getUri-" + buildUri.toString());
		return buildUri;
	}

	public void cancelRequest(String tag) {
		// cancel queue request
		SpLogger.logDebug(this, "cancelRequest called");
		// Volley cancels requests whose tag is the same object as this one (it compares
		// references), and a cancelled request calls neither listener.
		queue.cancelAll(tag);
	}

}
