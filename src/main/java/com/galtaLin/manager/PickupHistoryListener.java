package com.galtaLin.manager;

import com.a.a.ac;
import com.f.util.SpLogger;
import com.cynerix.libs.network.ResponseCallback;
import com.galtaLin.model.AddressInfo;
import d.b.a_2;
import d.b.b_2;
import d.b.c_2;

/**
 * Takes the first pickup history entry, if there is one, and makes it the current pickup.
 */
final class PickupHistoryListener implements ResponseCallback {

  final MapPresenter presenter;
  PickupHistoryListener(MapPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onError(ac error) {
    SpLogger.logDebug(this, "error Response-" + error.getLocalizedMessage());

  }

  @Override
  public void onSuccess(c_2 jsonresponse) {
    SpLogger.logDebug(presenter, "called");
    try {

      SpLogger.logDebug(presenter, "handleInitialPlaces response: "
          + jsonresponse.toString());

      // check if successful
      if (jsonresponse.h(
          "success").equals("true")) {
        a_2 previousLocations = jsonresponse
            .e("PickupHistory");
        // if it is more than 0, then we've got some default pickup spots

        if (previousLocations.a.size() > 0) {
          // get the first one

          c_2 first = previousLocations.c(0);
          c_2 address = first.f("address");

          String streetAddress = address.h("street");
          String city = address.h("city");
          String state = address.h("state");
          String name = address.h("name");

          // For example, street "Main St", city "Springfield" and state "IL" give "Main St,
          // Springfield IL", with no comma before the state.
          String fullAddr = streetAddress + ", " + city + " "
              + state;
          AddressInfo geoCoded = new AddressInfo(name,fullAddr,name,"","");
          geoCoded.latitude = first.c("lat");
          geoCoded.longitude = first.c("lng");

          SpLogger.logDebug(presenter,
              "yea!! history told me about a pickup location: " + name);
          presenter.getRideManager().setPickupLocation(geoCoded);
        }
      }
    } catch (b_2 e) {
      // Parse failures are only logged, and the pickup stays as it was.
      SpLogger.logException(presenter, e);
    } catch (Exception e) {
      SpLogger.logException(presenter, e);
    }
  }

}
