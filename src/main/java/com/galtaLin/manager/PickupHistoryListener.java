/*
 * Handles the pickup-history reply that fetchPickupHistory requests. When success is "true" and
 * the PickupHistory array is not empty, it builds an AddressInfo from the first entry and sets it
 * as the ride's pickup. Any other success value, an empty array or a parse failure leaves the
 * pickup unchanged; the failures are only logged.
 */
package com.galtaLin.manager;

import com.android.volley.VolleyError;
import com.f.util.SpLogger;
import com.cynerix.libs.network.ResponseCallback;
import com.galtaLin.model.AddressInfo;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class PickupHistoryListener implements ResponseCallback {

  final MapPresenter presenter;
  PickupHistoryListener(MapPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onError(VolleyError error) {
    SpLogger.logDebug(this, "error Response-" + error.getLocalizedMessage());

  }

  @Override
  public void onSuccess(JSONObject jsonresponse) {
    SpLogger.logDebug(presenter, "called");
    try {

      SpLogger.logDebug(presenter, "handleInitialPlaces response: "
          + jsonresponse.toString());

      // check if successful
      if (jsonresponse.getString(
          "success").equals("true")) {
        JSONArray previousLocations = jsonresponse
            .getJSONArray("PickupHistory");
        // if it is more than 0, then we've got some default pickup spots

        if (previousLocations.length() > 0) {
          // get the first one

          JSONObject first = previousLocations.getJSONObject(0);
          JSONObject address = first.getJSONObject("address");

          String streetAddress = address.getString("street");
          String city = address.getString("city");
          String state = address.getString("state");
          String name = address.getString("name");

          // Joins the parts as "street, city state", for example "12 Main St, Town ST".
          String fullAddr = streetAddress + ", " + city + " "
              + state;
          AddressInfo geoCoded = new AddressInfo(name,fullAddr,name,"","");
          // Coordinates come from the entry itself, not from its address object.
          geoCoded.latitude = first.getDouble("lat");
          geoCoded.longitude = first.getDouble("lng");

          SpLogger.logDebug(presenter,
              "yea!! history told me about a pickup location: " + name);
          presenter.getRideManager().setPickup(geoCoded);
        }
      }
    } catch (JSONException e) {
      SpLogger.logException(presenter, e);
    } catch (Exception e) {
      SpLogger.logException(presenter, e);
    }
  }

}
