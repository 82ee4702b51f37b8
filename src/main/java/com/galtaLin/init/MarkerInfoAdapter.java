/*
 * Supplies info-window contents for markers known to the init MapController, choosing a layout by
 * the marker's type. Host markers get a driver popup and a DriverMarkerAction as their click
 * action. Pickup and dropoff markers get an address callout filled from RideData and lose any
 * click action. Returning null falls back to the map's default contents, which happens for unknown
 * markers and when the ride settings say the location cannot be edited.
 */
package com.galtaLin.init;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.galtaLin.R;
import com.galtaLin.data.RideData;
import com.galtaLin.data.RideDraft;
import com.galtaLin.manager.ManagerHolder;
import com.f.util.SpLogger;

final class MarkerInfoAdapter implements GoogleMap.InfoWindowAdapter {

  final MapController fragment;
  LayoutInflater inflater = null;

  MarkerInfoAdapter(MapController fragment, LayoutInflater layoutInflater) {
    super();
    this.fragment = fragment;
    this.inflater = layoutInflater;
  }

  /**
   * Null keeps the default info window frame, which shows getInfoContents.
   */
  @Override
  public final View getInfoWindow(Marker marker) {
    return null;
  }

  @Override
  public final View getInfoContents(Marker marker) {
    SpLogger.logDebug(this, "getInfoContents()");
    String markerId = marker.getId();
    SpLogger.logDebug(this, "maps: get marker id " + markerId + " in getInfoContents");

    // Unregistered marker IDs get the default rendering.
    if (!fragment.hasMarkerByKey(markerId))
      return null;

    MapMarkerInfo markerObject = fragment.getMarkerObject(markerId);
    View markerLayout;
    int markerType = markerObject.type;
    SpLogger.logDebug(this, "marker has type " + markerType);
    if (markerType == MapController.hostMarkerType) {
      markerLayout = inflater.inflate(R.layout.driver_popup, null);
      TextView titleText = (TextView) markerLayout.findViewById(R.id.title);
      TextView snippetText = (TextView) markerLayout.findViewById(R.id.snippet);

      titleText.setText("DriverID:" + markerObject.driverId);
      snippetText.setText("Click to view driver details");

      markerObject.clickAction = new DriverMarkerAction(this, markerObject);
    } else if ((ManagerHolder.getInstance().getRideManager().getRideSettings().isPickUpEditing()
        || ManagerHolder.getInstance().getRideManager().getRideSettings().isEditingDropOff())
        && (RideDraft.pickupIndex >= 0)) {
      return null;
    } else {
      // Outside the editable states, non-host markers also fall back to the default window.
      if (!ManagerHolder.getInstance().getRideManager().getRideSettings().isEditableState()) {
        return null;
      }
      markerLayout = inflater.inflate(R.layout.callout_location_address, null);

      TextView titleText = (TextView) markerLayout.findViewById(R.id.title);
      TextView snippetText = (TextView) markerLayout.findViewById(R.id.snippet);
      // Markers of any other type keep the layout's own title and snippet text.
      if (markerType == MapController.pickupMarkerType) {
        titleText.setText(RideData.pickupLocation.name);
        snippetText.setText(RideData.pickupLocation.address);
      } else if (markerType == MapController.dropoffMarkerType) {
        titleText.setText(RideData.dropoffLocation.name);
        snippetText.setText(RideData.dropoffLocation.address);
        SpLogger.logDebug(this, "dropoff marker" + RideData.dropoffLocation.id + " "
            + RideData.dropoffLocation.name + " " + RideData.dropoffLocation.address);
      }
      // Cleared, so a location callout never carries a click action.
      markerObject.clickAction = null;
    }

    return markerLayout;
  }
}
