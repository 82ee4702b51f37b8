/*
 * Confirm and cancel callback that moves the ride map into and out of a drag mode, based on state
 * checks read from the ride settings through ManagerHolder. confirm acts only in the four checked
 * states: it starts ride drag and drag-map mode, pauses the map, disables the locator button,
 * starts navigation in the two navigable states and sets flagPending. cancel, in the same states,
 * clears any pending match. If flagPending is set, cancel also resets the views, re-enables the
 * locator and clears the flag. cancel then always sets map interactivity from isSearching.
 */
package com.galtaLin;

import com.f.util.SpLogger;
import com.cynerix.libs.views.callbacks.ConfirmCallback;
import com.galtaLin.manager.ManagerHolder;

final class RideStateListener implements ConfirmCallback {
    private final RideActivity rideActivity;

    RideStateListener(RideActivity activity) {
        this.rideActivity = activity;
    }

    @Override
    public void confirm() {
        SpLogger.logDebug(this, "called, ride state is " + ManagerHolder.getInstance().getRideManager().getRideSettings().bookingState);

        if(ManagerHolder.getInstance().getRideManager().getRideSettings().canStartNavigation() ||
                ManagerHolder.getInstance().getRideManager().getRideSettings().isSetupCurrentPickUp() ||
                ManagerHolder.getInstance().getRideManager().getRideSettings().isPickUpEditMode() ||
                ManagerHolder.getInstance().getRideManager().getRideSettings().isEditingDropOff()) {

            SpLogger.logDebug(this, "we in the right state");
            ManagerHolder.getInstance().getAppState().beginRideDrag();
            ManagerHolder.getInstance().getAppState().enterDragMapMode();
            ManagerHolder.getInstance().getAppState().onMapPause();

            /** Disable locator button**/
            rideActivity.mapLocatorButton.setEnabled(false);

            // navigation only starts from the two navigable states
            if(!ManagerHolder.getInstance().getRideManager().getRideSettings().canStartNavigation() &&
                    !ManagerHolder.getInstance().getRideManager().getRideSettings().isSetupCurrentPickUp()) {

                SpLogger.logDebug(this, "not ready to onStartNavigate");

            } else {

                rideActivity.onStartNavigate();
            }

            // flagPending tells cancel that confirm changed the views, so cancel's undo runs only
            // after a matching confirm.
            rideActivity.flagPending = true;

        }
    }

    @Override
    public void cancel() {
        SpLogger.logDebug(this, "called, ride state is " + ManagerHolder.getInstance().getRideManager().getRideSettings().bookingState);

        if(ManagerHolder.getInstance().getRideManager().getRideSettings().canStartNavigation() ||
                ManagerHolder.getInstance().getRideManager().getRideSettings().isSetupCurrentPickUp() ||
                ManagerHolder.getInstance().getRideManager().getRideSettings().isPickUpEditMode() ||
                ManagerHolder.getInstance().getRideManager().getRideSettings().isEditingDropOff()) {

            if(ManagerHolder.getInstance().getRideManager().getRideSettings().hasPendingMatch()) {

                ManagerHolder.getInstance().getRideManager().clearPendingMatch();
            }

            // Without a prior confirm, the views were never put into drag mode, so only the
            // pending match is cleared.
            if(rideActivity.flagPending) {

                SpLogger.logDebug(this, "we draggin, onPop!");
                rideActivity.resetRideViews();
                rideActivity.mapLocatorButton.setEnabled(true);
                rideActivity.flagPending = false;
            }

        }


        // Runs in every state: the map is non-interactive while searching and interactive
        // otherwise.
        if (ManagerHolder.getInstance().getRideManager().getRideSettings().isSearching()) {
            ManagerHolder.getInstance().getAppState().setMapInteractive(false);
        } else {
            ManagerHolder.getInstance().getAppState().setMapInteractive(true);
        }
    }
}
