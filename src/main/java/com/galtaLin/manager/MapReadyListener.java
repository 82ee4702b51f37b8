/*
 * Map-loaded callback registered by setMapWidget; its onMapLoaded does nothing.
 */
package com.galtaLin.manager;

final class MapReadyListener implements com.google.android.gms.maps.GoogleMap.OnMapLoadedCallback {

  final MapPresenter presenter;

  MapReadyListener(MapPresenter presenter) {
	this.presenter = presenter;
  }

  @Override
  public void onMapLoaded() {
  }

}
