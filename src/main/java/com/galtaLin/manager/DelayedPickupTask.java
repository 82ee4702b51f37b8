/*
 * Runs once the presenter's debounce delay ends. It reverse geocodes the map center as it stands
 * at that moment and hands the reply to a PickupGeocodeListener, which stores it as pickup or
 * dropoff according to isPickup.
 */
package com.galtaLin.manager;

import com.f.util.SpLogger;

final class DelayedPickupTask implements Runnable {
    final MapPresenter presenter;
    final boolean isPickup;
    DelayedPickupTask(MapPresenter presenter, boolean isPickup) {
        this.presenter = presenter;
        this.isPickup = isPickup;
    }
    @Override
    public void run() {

      // center is set only by onLatLngSelected; until then the run sends nothing.
      if (presenter.center != null) {

        SpLogger.logDebug(presenter, "called w/ " + presenter.center.latitude + ", "
            + presenter.center.longitude);
        // call to geocoder to get a detailed address
        presenter.asyncGeocodeCount++;

        SpLogger.logDebug(presenter, "we're running async # "
            + presenter.asyncGeocodeCount);

        presenter.getAccount()
            .reverseGeocode(presenter.center.latitude, presenter.center.longitude,
                new PickupGeocodeListener(presenter, this.isPickup));
      }
    }
  }
