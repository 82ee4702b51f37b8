package com.galtaLin.manager;

import com.android.volley.VolleyError;
import com.f.util.SpLogger;
import com.cynerix.libs.network.ResponseCallback;
import com.galtaLin.model.AddressInfo;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills a new myLocation record for the presenter from the reverse geocode of the device
 * position. When isPickup is set, it also makes that record the pickup and pans to the requested
 * coordinates.
 */
final class MyLocationGeocodeListener implements ResponseCallback {
	final MapPresenter presenter;
	
	final boolean isPickup;
	final double latitude, longitude;
	MyLocationGeocodeListener(MapPresenter presenter, boolean isPickup, double latitude, double longitude) {
		this.presenter = presenter;
		this.isPickup = isPickup;
		this.latitude = latitude;
		this.longitude = longitude;
	}

  @Override
  public void onError(VolleyError error) {
    SpLogger.logError(this, "DebugU: rgeocode error - " + error);
    if(presenter.getRideManager().getRideSettings().isEditingDropOff() || presenter.getRideManager().getRideSettings().isPickUpEditing()) 
      presenter.cameraMoved = false;
  }

  @Override
  public void onSuccess(JSONObject jsonresponse) {
	try {
      SpLogger.logDebug(this, "geocodeAPI onResponse: "
          + jsonresponse.toString());

      // flag check
      if (!MapPresenter.geocodeEnabled)
        throw new Exception("Geocode disabled");
      
      if(presenter.getRideManager().getRideSettings().isEditingDropOff() || presenter.getRideManager().getRideSettings().isPickUpEditing()) 
        presenter.cameraMoved = false;
        
      JSONObject objectResult = jsonresponse.getJSONArray("results")
          .getJSONObject(0);
      JSONObject objectGeoCoded = objectResult.getJSONObject("geometry");
      objectGeoCoded = objectGeoCoded.getJSONObject("location");

      JSONArray addy = objectResult.getJSONArray("address_components");
      int ad = 0;
      // Same component layout as in PickupGeocodeListener: a leading subpremise shifts every index
      // by one, and too few components throw.
      boolean aptSearch = addy.getJSONObject(ad).getJSONArray("types").getString(
          0).equals("subpremise");
      ad += aptSearch ? 1 : 0;
      String name = addy.getJSONObject(ad).getString("long_name")
          + " " + addy.getJSONObject(ad + 1).getString("long_name");
      String city = addy.getJSONObject(ad + 3).getString("long_name");
      String fullAddress = name + ", " + city;
      // Each geocode fills a new record, so a pickup set from an earlier one keeps its place.
      // Fields are written one at a time. A parse failure after this line leaves myLocation with
      // the new name but no coordinates.
      presenter.myLocation = new AddressInfo();
      presenter.myLocation.name = name;
      SpLogger.logDebug(this, "getMyLocation, my address is now "
          + presenter.myLocation.name);
      presenter.myLocation.title = name;
      presenter.myLocation.address = fullAddress;
      presenter.myLocation.latitude = objectGeoCoded
          .getDouble("lat");
      presenter.myLocation.longitude = objectGeoCoded
          .getDouble("lng");
      presenter.myLocation.displayName = presenter.myLocation.name;

      
      presenter.myLocation.city = city;
      if(isPickup) {
        SpLogger.logDebug(this, "we back...set pickup location and draw the marker");
        // The same myLocation instance is handed over, not a copy. Later geocodes fill new
        // records, so this one stays the pickup's.
        ManagerHolder.getInstance().getRideManager().setPickup(presenter.myLocation);
        // Pans to the coordinates sent in the request, not to the ones the geocoder returned.
        presenter.smoothPanTo(this.latitude, this.longitude);
      }

    } catch (JSONException jsonJ) {
      SpLogger.logError(this, "DebugU: rgeocode jsonJ - "
          + jsonJ + "with result: " + jsonresponse.toString());
      
      if(presenter.getRideManager().getRideSettings().isEditingDropOff() || presenter.getRideManager().getRideSettings().isPickUpEditing()) 
        presenter.cameraMoved = false;
    } catch (Exception jsonE) {
      SpLogger.logDebug(this, "DebugU: rgeocode jsonE - "
          + jsonE);
      
      if(presenter.getRideManager().getRideSettings().isEditingDropOff() || presenter.getRideManager().getRideSettings().isPickUpEditing()) 
        presenter.cameraMoved = false;
    }
  }
}
