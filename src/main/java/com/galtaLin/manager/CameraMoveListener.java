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
    // Only the user's own moves refresh the pin that follows the map. A move made by code only
    // clears the flag, so a later user move is not taken as automatic.
    if(presenter.autoPanning) {
      SpLogger.logDebug(this, "the damn system moved the map");
      presenter.autoPanning = false;
    } else {
      SpLogger.logDebug(this, "we moved the map!");
      if(ManagerHolder.getInstance().getRideManager().getRideSettings().isPickUpEditing()) {
        presenter.schedulePickupGeocode(true);
      }
      if(ManagerHolder.getInstance().getRideManager().getRideSettings().isEditingDropOff()) {
        presenter.schedulePickupGeocode(false);
      }
    }
  }
}
