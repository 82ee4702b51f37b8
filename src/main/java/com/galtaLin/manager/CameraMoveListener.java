/*
 * Handles each camera refresh from the map widget for one MapPresenter. It first has the presenter
 * record the new center. When autoPanning marks the move as made by code, it pulls the pickup
 * and/or dropoff from the map as the ride settings ask.
 */
package com.galtaLin.manager;

import com.f.util.SpLogger;
import com.galtaLin.init.RefreshCallback;

final class CameraMoveListener implements RefreshCallback {
  final MapPresenter presenter;
  CameraMoveListener(MapPresenter presenter) {
    this.presenter = presenter;
  }
  @Override
  public void onRefresh() {
    presenter.onMapCenterChanged();
    if(presenter.autoPanning) {
      SpLogger.logDebug(this, "the damn system moved the map");
      if(ManagerHolder.getInstance().getRideManager().getRideSettings().followsPickupPin()) {
        ManagerHolder.getInstance().getRideManager().refreshPickupFromMap();
      }
      if(ManagerHolder.getInstance().getRideManager().getRideSettings().isEditingDropOff()) {
        ManagerHolder.getInstance().getRideManager().refreshDropoffFromMap();
      }
      // Resetting here means only the first refresh after a code-driven move gets this handling;
      // later refreshes go to the else branch.
      presenter.autoPanning = false;
    } else {
      SpLogger.logDebug(this, "we moved the map!");
    }
  }
}
