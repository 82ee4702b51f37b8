/*
 * Turns a reverse geocode reply for the map center into a new AddressInfo. It hands that record to
 * the ride manager as the pickup or, when isPickup is false, as the dropoff. Replies that arrive
 * while MapPresenter.geocodeEnabled is off are dropped through the generic catch. On success and
 * on every caught failure, cameraMoved is cleared if a pickup or dropoff edit is active.
 */
package com.galtaLin.manager;

import com.android.volley.VolleyError;
import com.f.util.SpLogger;
import com.cynerix.libs.network.ResponseCallback;
import com.galtaLin.model.AddressInfo;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class PickupGeocodeListener implements ResponseCallback {

  final MapPresenter presenter;
  final boolean isPickup;
  PickupGeocodeListener(MapPresenter presenter, boolean is) {
    this.presenter = presenter;
    isPickup = is;
  }


  @Override
  public void onError(VolleyError error) {

  }


  @Override
  public void onSuccess(JSONObject jsonresponse) {
    try {
      if(!MapPresenter.geocodeEnabled) {
        throw new Exception("Geocode disabled");
      }

      SpLogger.logDebug(this, "asyncGeocodeAPI onResponse");
      if(presenter.getRideManager().getRideSettings().isEditingDropOff() || presenter.getRideManager().getRideSettings().isPickUpEditing())
        presenter.cameraMoved = false;

      JSONObject objectResult = jsonresponse.getJSONArray("results")
          .getJSONObject(0);
      JSONObject objectGeoCoded = objectResult.getJSONObject("geometry");
      objectGeoCoded = objectGeoCoded.getJSONObject("location");

      JSONArray addy = objectResult.getJSONArray("address_components");
      int ad = 0;
      // A leading subpremise component is skipped, so the name starts at the next one. For
      // example, with components ["4B" subpremise, "12", "Main St", "A", "Town"], ad becomes 1,
      // name is "12 Main St" and city is the entry at index 4.
      boolean aptSearch = addy.getJSONObject(ad).getJSONArray("types").getString(
          0).equals("subpremise");
      ad += aptSearch ? 1 : 0;
      String name = addy.getJSONObject(ad).getString("long_name")
          + " " + addy.getJSONObject(ad + 1).getString("long_name");
      // Too few components make this throw a JSONException; nothing is stored and the catch clears
      // cameraMoved.
      String city = addy.getJSONObject(ad + 3).getString("long_name");
      String fullAddress = name + ", " + city;
      AddressInfo adrInfo = new AddressInfo();
      adrInfo.name = name;
      adrInfo.title = name;
      adrInfo.address = fullAddress;
      adrInfo.latitude = objectGeoCoded.getDouble("lat");
      adrInfo.longitude = objectGeoCoded.getDouble("lng");
      adrInfo.displayName = adrInfo.name;

      adrInfo.city = city;
      // Unlike MyLocationGeocodeListener, no pan follows, because the camera is already at this
      // point.
      if(isPickup) {
        SpLogger.logDebug(this, "this was a PICKUP geocode, setPickupLocation()");
        ManagerHolder.getInstance().getRideManager().setPickup(adrInfo);
      } else {
        SpLogger.logDebug(this, "this was a DROPOFF geocode, setDropoffLocation()");
        ManagerHolder.getInstance().getRideManager().setDropoff(adrInfo);
      }
    } catch (JSONException jsonJ) {
      if(presenter.getRideManager().getRideSettings().isEditingDropOff() || presenter.getRideManager().getRideSettings().isPickUpEditing())
        presenter.cameraMoved = false;

      SpLogger.logError(this, "DebugU: rgeocode jsonJ - "
          + jsonJ + "with result: " + jsonresponse.toString());
    } catch (Exception jsonE) {
      if(presenter.getRideManager().getRideSettings().isEditingDropOff() || presenter.getRideManager().getRideSettings().isPickUpEditing())
        presenter.cameraMoved = false;

      SpLogger.logDebug(this, "DebugU: rgeocode jsonE - "
          + jsonE);
    }
  }

}
