/*
 * One-shot global layout listener: once the ride request container is laid out, it passes the
 * container's measured height to the app state's zoom setting, then updates the map padding.
 */
package com.galtaLin;

import android.view.ViewTreeObserver;
import com.f.util.SpLogger;
import com.galtaLin.manager.ManagerHolder;

final class RideContentLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final RideActivity activity;

    RideContentLayoutListener(RideActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onGlobalLayout() {
        // Removed first so later layout passes do not call it again; the height is read only once.
        activity.rideRequestContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);

        int ridecontentheight = activity.rideRequestContainer.getMeasuredHeight();
        SpLogger.logDebug(this, "ridecontent height"+ridecontentheight);

        ManagerHolder.getInstance().getAppState().setZoom(ridecontentheight);
        ManagerHolder.getInstance().getAppState().updateMapPadding();
    }
}
