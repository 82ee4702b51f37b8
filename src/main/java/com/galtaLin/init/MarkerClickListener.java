/*
 * Marker tap handler that toggles info windows, using the static MapController.unusedMarker as the
 * one currently open. When the tapped marker maps to a driver and no ride request is under way, it
 * selects that driver for the ride.
 */
package com.galtaLin.init;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.galtaLin.data.Driver;
import com.galtaLin.manager.ManagerHolder;

final class MarkerClickListener implements GoogleMap.OnMarkerClickListener {

  final MapController fragment;

  MarkerClickListener(MapController fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public final boolean onMarkerClick(Marker marker) {
    if (MapController.unusedMarker != null) {
      MapController.unusedMarker.hideInfoWindow();
      // Tapping the open marker again closes its window and clears the record, so taps alternate
      // between showing and hiding.
      if (MapController.unusedMarker.equals(marker)) {
        MapController.unusedMarker = null;
        return true;
      }
    }
    marker.showInfoWindow();
    MapController.unusedMarker = marker;

    if ((fragment.driverByMarker.containsKey(marker)) && (fragment.driverByMarker.get(marker) != null)) {
      if (!ManagerHolder.getInstance().getRideManager().getRideSettings().isRequestingRide()
          && !ManagerHolder.getInstance().getRideManager().getRideSettings().isRequestingOrOnboard()) {
        ManagerHolder.getInstance().getRideManager()
            .setRide(((Driver) fragment.driverByMarker.get(marker)).driverId,
                (Driver) fragment.driverByMarker.get(marker));
      }
    }
    // Returning true consumes the tap, so the map skips its default centring and info-window
    // handling.
    return true;
  }
}
