package com.galtaLin.manager;

/**
 * Holds the presenter that registered it through setMapWidget.
 */
final class MapReadyListener implements com.google.android.gms.maps.l {

  final MapPresenter presenter;

  MapReadyListener(MapPresenter presenter) {
	this.presenter = presenter;
  }

}
