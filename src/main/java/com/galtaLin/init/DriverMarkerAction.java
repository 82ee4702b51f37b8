/*
 * Host-marker click action that opens the driver profile for the marker's driverId; a non-numeric
 * ID makes parseInt throw.
 */
package com.galtaLin.init;

final class DriverMarkerAction implements ActionCallback {

  final MarkerInfoAdapter adapter;
  final MapMarkerInfo marker;

  DriverMarkerAction(final MarkerInfoAdapter markerInfoAdapter, final MapMarkerInfo marker) {
    super();
    this.adapter = markerInfoAdapter;
    this.marker = marker;
  }

  @Override
  public final void onAction() {
    MapController.openDriverProfile(Integer.parseInt(marker.driverId));
  }
}
