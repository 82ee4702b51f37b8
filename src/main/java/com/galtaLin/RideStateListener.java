package com.galtaLin;

import com.f.util.SpLogger;
import com.cynerix.libs.views.callbacks.ConfirmCallback;
import com.galtaLin.manager.ManagerHolder;

/**
 * Handles confirm and cancel for the ride flow. Every check re-reads the ride state from the
 * shared manager, so each branch sees the state at the moment of the call.
 */
final class RideStateListener implements ConfirmCallback {
    private final RideActivity rideActivity;

    RideStateListener(RideActivity activity) {
        this.rideActivity = activity;
    }

    @Override
    public void confirm() {
        SpLogger.logDebug(this, "called, ride state is " + ManagerHolder.getInstance().getRideManager().getRideSettings().bookingState);

        // A drag starts only in the states where the map pin sets the pickup or dropoff. In any
        // other state, confirm only logs.
        if(ManagerHolder.getInstance().getRideManager().getRideSettings().isBookingEditable()) {

            SpLogger.logDebug(this, "we in the right state");
            ManagerHolder.getInstance().getAppState().onMapPause();

            /** Disable locator button**/
            rideActivity.mapLocatorButton.setEnabled(false);

            // Marks that this confirm put the views into drag mode. Cancel resets the views only
            // while this flag is set, then clears it, so the reset runs once.
            rideActivity.flagPending = true;

        }
    }

    @Override
    public void cancel() {
        SpLogger.logDebug(this, "called, ride state is " + ManagerHolder.getInstance().getRideManager().getRideSettings().bookingState);

        if(ManagerHolder.getInstance().getRideManager().getRideSettings().isBookingEditable()) {

            // A pending match (a selected driver) is dropped before the views are reset.
            if(ManagerHolder.getInstance().getRideManager().getPendingRide() != null) {

                ManagerHolder.getInstance().getRideManager().endRide();
            }

            if(rideActivity.flagPending) {

                SpLogger.logDebug(this, "we draggin, onPop!");
                rideActivity.resetRideViews();
                rideActivity.mapLocatorButton.setEnabled(true);
                rideActivity.flagPending = false;
            }

        }
    }
}
