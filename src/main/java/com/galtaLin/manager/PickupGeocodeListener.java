package com.galtaLin.manager;

import com.a.a.ac;
import com.f.util.SpLogger;
import com.cynerix.libs.network.ResponseCallback;
import com.galtaLin.model.AddressInfo;
import d.b.a_2;
import d.b.b_2;
import d.b.c_2;

/**
 * Receives the reverse geocode started by DelayedPickupTask. It stores the address as the pickup
 * or the dropoff, depending on isPickup.
 */
final class PickupGeocodeListener implements ResponseCallback {

  final MapPresenter presenter;
  final boolean isPickup;
  PickupGeocodeListener(MapPresenter presenter, boolean is) {
    this.presenter = presenter;
    isPickup = is;
  }


  @Override
  public void onError(ac error) {

  }


  @Override
  public void onSuccess(c_2 jsonresponse) {
    try {
      // While geocoding is disabled, the response is discarded through the generic catch below,
      // which still lowers cameraMoved.
      if(!MapPresenter.geocodeEnabled) {
        throw new Exception("Geocode disabled");
      }

      SpLogger.logDebug(this, "asyncGeocodeAPI onResponse");
      if(presenter.getRideManager().getRideSettings().isEditingDropoff() || presenter.getRideManager().getRideSettings().isEditingPickup())
        presenter.cameraMoved = false;

      // Only the first result is used. An empty results array throws and is handled by the catches
      // below.
      c_2 objectResult = jsonresponse.e("results")
          .c(0);
      c_2 objectGeoCoded = objectResult.f("geometry");
      objectGeoCoded = objectGeoCoded.f("location");

      a_2 addy = objectResult.e("address_components");
      int ad = 0;
      // If the first component's first type is subpremise, that component is skipped. With a unit
      // first, name comes from components 1 and 2 and city from component 4; otherwise from 0, 1
      // and 3.
      boolean aptSearch = addy.c(ad).e("types").d(
          0).equals("subpremise");
      ad += aptSearch ? 1 : 0;
      String name = addy.c(ad).h("long_name")
          + " " + addy.c(ad + 1).h("long_name");
      String city = addy.c(ad + 3).h("long_name");
      String fullAddress = name + ", " + city;
      AddressInfo adrInfo = new AddressInfo();
      adrInfo.name = name;
      adrInfo.title = name;
      adrInfo.fullAddress = fullAddress;
      adrInfo.latitude = objectGeoCoded.c("lat");
      adrInfo.longitude = objectGeoCoded.c("lng");
      adrInfo.displayName = adrInfo.name;

      adrInfo.city = city;
      // Ride manager calls happen only after every field has parsed, so a malformed response never
      // sets a partial address.
      if(isPickup) {
        SpLogger.logDebug(this, "this was a PICKUP geocode, setPickupLocation()");
        ManagerHolder.getInstance().getRideManager().setPickupLocation(adrInfo);
      } else {
        SpLogger.logDebug(this, "this was a DROPOFF geocode, setDropoffLocation()");
        ManagerHolder.getInstance().getRideManager().setDropoffLocation(adrInfo);
      }
    } catch (b_2 jsonJ) {
      if(presenter.getRideManager().getRideSettings().isEditingDropoff() || presenter.getRideManager().getRideSettings().isEditingPickup())
        presenter.cameraMoved = false;

      SpLogger.logError(this, "DebugU: rgeocode jsonJ - "
          + jsonJ + "with result: " + jsonresponse.toString());
    } catch (Exception jsonE) {
      if(presenter.getRideManager().getRideSettings().isEditingDropoff() || presenter.getRideManager().getRideSettings().isEditingPickup())
        presenter.cameraMoved = false;

      SpLogger.logDebug(this, "DebugU: rgeocode jsonE - "
          + jsonE);
    }
  }

}
