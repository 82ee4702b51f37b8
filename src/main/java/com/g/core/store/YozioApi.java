/*
 * Sends HTTP form POSTs to configured endpoints and turns their JSON replies into results.
 * flushEvents uploads a batch of events with device info and reports success, while getConfigs and
 * getMetaData fetch a server body and convert it to a map with JsonMapper. All three go through
 * post, which lazily creates one shared HttpClient and returns the body text only for successful
 * replies. A reply counts only when its JSON status field equals ok.
 */
package com.g.core.store;

import android.content.pm.PackageInfo;

import com.g.core.Core;
import com.g.core.LogLevel;
import com.g.core.NetworkConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public final class YozioApi {

  private static YozioApi instance = new YozioApi();

  /**
   * Created on the first post under the instance lock and reused for every later request.
   */
  protected HttpClient httpClient;

  private YozioApi() {
  }

  public static YozioApi getInstance() {
    return instance;
  }

  /**
   * Returns the response body, or null when the status is 400 or above, the reply has no entity,
   * or any exception is thrown. Failures are logged rather than rethrown.
   */
  private String post(String url, List urlParameters) {
    String response = null;

    try {
      Core.log(LogLevel.INFO, "YozioApi - Post request: " + url + " - " + urlParameters.toString());

      HttpPost request = new HttpPost(url);
      request.setEntity(new UrlEncodedFormEntity(urlParameters, HTTP.UTF_8));
      PackageInfo packageInfo = DeviceInfo.getInstance().getPackageInfo();
      // Without package info the header falls back to a fixed SDK string; otherwise it is the
      // package name and version name separated by a space.
      String userAgent = packageInfo != null ? packageInfo.packageName + ' ' + packageInfo.versionName : "Yozio Android SDK";
      request.setHeader("User-Agent", userAgent);

      // The lock lets only one thread build the client; the thread-safe connection manager then
      // lets that single client serve concurrent requests.
      synchronized (this) {
        if (httpClient == null) {
          HttpParams params = new BasicHttpParams();
          HttpConnectionParams.setConnectionTimeout(params, NetworkConfig.connectTimeout);
          HttpConnectionParams.setSoTimeout(params, NetworkConfig.socketTimeout);
          HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
          HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
          SchemeRegistry schemeRegistry = new SchemeRegistry();
          schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
          schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
          ClientConnectionManager conMgr = new ThreadSafeClientConnManager(params, schemeRegistry);
          httpClient = new DefaultHttpClient(conMgr, params);
        }
      }

      HttpResponse httpResponse = httpClient.execute(request);
      HttpEntity entity = httpResponse.getEntity();

      String respData = null;
      if (entity != null) {
        respData = EntityUtils.toString(entity, HTTP.UTF_8);
        // The body is read fully before the entity is released, so the pooled connection can be
        // reused.
        entity.consumeContent();
      }

      int statusCode = httpResponse.getStatusLine().getStatusCode();
      // Any status below 400 with a body is returned; a 404 that carries a body still yields null.
      if (statusCode >= 400) {
        Core.log(LogLevel.ERROR, "YozioApi - Post http status: " + Integer.toString(statusCode));
        if (respData != null) {
          Core.log(LogLevel.INFO, "YozioApi - Post response: " + respData);
        }
      } else if (respData != null) {
        response = respData;
        Core.log(LogLevel.INFO, "YozioApi - Post response: " + respData);
      }

    } catch (Exception e) {
      Core.log(LogLevel.ERROR, "YozioApi - Post request: HttpException " + e.toString());
    }

    return response;
  }

  public boolean flushEvents(JSONArray events) {
    boolean result = false;
    Core.log(LogLevel.INFO, "YozioApi - flushEvents");
    String jsonResponse;
    JSONObject jsonObj;
    // app_key and device_id go as separate form fields, while the events are wrapped with device
    // info in a JSON string sent as the body field.
    LinkedList urlParameters = new LinkedList();
    urlParameters.add(new BasicNameValuePair("app_key", Core.getInstance().appKey));
    urlParameters.add(new BasicNameValuePair("device_id", Core.getInstance().getUniqueId()));

    try {
      JSONObject body = new JSONObject();
      body.put("system", new JSONObject(DeviceInfo.getInstance().getInfoJson()));
      body.put("events", events);

      urlParameters.add(new BasicNameValuePair("body", body.toString()));
      Core.log(LogLevel.INFO, "YozioApi - flushEvents - " + events.toString());

      // Events go to eventsUrl, while config and metadata calls share apiUrl and pick the server
      // method with the method field.
      jsonResponse = post(NetworkConfig.eventsUrl, urlParameters);
      if (jsonResponse != null) {
        jsonObj = new JSONObject(jsonResponse);
        // A missing status key makes getString throw, and the catch turns that into false.
        if (!"ok".equals(jsonObj.getString("status"))) {
          Core.log(LogLevel.ERROR, "YozioApi - flushEvents: response status - " + jsonObj.getString("status"));
        } else {
          result = true;
        }
      }
    } catch (JSONException e) {
      Core.log(LogLevel.ERROR, "YozioApi - flushEvents: json parse error - " + e.toString());
      e.printStackTrace();
    }
    return result;
  }

  public HashMap getConfigs() {

    // null signals any failure here, unlike getMetaData, which returns an empty map.
    HashMap result = null;
    String jsonResponse;
    JSONObject jsonObj;

    Core.log(LogLevel.INFO, "YozioApi - getConfigs");

    LinkedList urlParameters = new LinkedList();
    urlParameters.add(new BasicNameValuePair("method", "app.get.config"));
    urlParameters.add(new BasicNameValuePair("app_key", Core.getInstance().appKey));
    urlParameters.add(new BasicNameValuePair("device_id", Core.getInstance().getUniqueId()));

    jsonResponse = post(NetworkConfig.apiUrl, urlParameters);

    // A null here covers both transport errors and HTTP error statuses, since post returns null
    // for both.
    if (jsonResponse == null) {
      Core.log(LogLevel.ERROR, "YozioApi - getConfigs: request error or timeout");
    } else {
      try {
        jsonObj = new JSONObject(jsonResponse);
        if (!"ok".equals(jsonObj.getString("status"))) {
          Core.log(LogLevel.ERROR, "YozioApi - getConfigs: response status - " + jsonObj.getString("status"));
        } else {
          // The cast holds because toMap always builds a HashMap. A missing or non-object body key
          // throws and is caught below.
          result = (HashMap) JsonMapper.toMap(jsonObj.getJSONObject("body"));
          Core.log(LogLevel.INFO, "YozioApi - getConfigs: " + result.toString());
        }
      } catch (JSONException e) {
        Core.log(LogLevel.ERROR, "YozioApi - getConfigs: json parse error - " + e.toString());
        e.printStackTrace();
      }
    }
    return result;
  }

  public HashMap getMetaData() {

    // Starts empty so callers always get a map; a failed request, a non-ok status or a parse error
    // each leave it empty.
    HashMap result = new HashMap();
    String jsonResponse;
    JSONObject jsonObj;

    Core.log(LogLevel.INFO, "YozioApi - getMetaData");

    LinkedList urlParameters = new LinkedList();
    urlParameters.add(new BasicNameValuePair("method", "sdk.app.install.get.meta.data"));
    urlParameters.add(new BasicNameValuePair("app_key", Core.getInstance().appKey));
    urlParameters.add(new BasicNameValuePair("device_id", Core.getInstance().getUniqueId()));
    jsonResponse = post(NetworkConfig.apiUrl, urlParameters);

    if (jsonResponse != null) {
      try {
        jsonObj = new JSONObject(jsonResponse);
        if (!"ok".equals(jsonObj.getString("status"))) {
          Core.log(LogLevel.ERROR, "YozioApi - getMetaData: response status - " + jsonObj.getString("status"));
        } else {
          result = (HashMap) JsonMapper.toMap(jsonObj.getJSONObject("body"));
          Core.log(LogLevel.INFO, "YozioApi - getMetaData: " + result.toString());
        }
      } catch (JSONException e) {
        Core.log(LogLevel.ERROR, "YozioApi - getMetaData: json parse error - " + e.toString());
        result = new HashMap();
      }
    }

    return result;
  }

}
