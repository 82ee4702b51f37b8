/*
 * On each timer tick, picks a pickup point and an optional dropoff from the owner's ride state and
 * asks for the closest vehicles. While the booking is editable, the pickup is the current map
 * position, or the stored pickup when the dropoff is being edited. While searching or selecting
 * drivers, both stored points are used. In any other state the owner's ride timer is stopped. With
 * no dropoff, a pickup-only request goes through the account with a ClosestDriversCallback;
 * otherwise owner.requestClosestDrivers handles both points.
 */
package com.galtaLin.manager;

import java.util.TimerTask;

import com.f.util.SpLogger;
import com.galtaLin.data.MapLocation;
import com.galtaLin.data.RideData;
import com.galtaLin.contracts.RideController;
import com.galtaLin.util.NetworkMonitor;

/**
 * Timer task to check closest vehicles
 */
final class ClosestVehiclesTimerTask extends TimerTask {
    final RidePresenter owner;

    /**
     * Creates the task.
     * @param owner the owning ride presenter.
     */
    ClosestVehiclesTimerTask(
            final RidePresenter owner) {
        super();
        this.owner = owner;
    }

    /**
     * Runs on the Timer's own thread, not the Android main thread.
     */
    @Override
    public final void run() {
        SpLogger.logDebug(this, "closestVehiclesTimer tick:" +
                owner.rideState.rideStatus.toString());

        double pickup_lat;
        double pickup_lng;
        // -360.0 marks an unset dropoff location
        double dropoff_lat = -360.0;
        double dropoff_lng = 0;

        if (owner.rideState.isBookingEditable()) {
            //  use the map crosshairs
            SpLogger.logDebug(this, "we are isStateSelectPick, "
                    + "use the map crosshairs");

            if (owner.rideState.isEditingDropOff()) {
                pickup_lat = RideData.pickupLocation.latitude;
                pickup_lng = RideData.pickupLocation.longitude;
            } else {
                SpLogger.logDebug(this, "we arent in dropoff, so get us a pickup");

                // An exact match on this coordinate pair ends the tick without sending a request.
                if ((MapLocation.currentLat == 37.7909) &&
                        (MapLocation.currentLng == -122.4205)) {
                    SpLogger.logDebug(this, "Oh dear, we don't know where we are.");
                    return;
                }
                pickup_lat = MapLocation.currentLat;
                pickup_lng = MapLocation.currentLng;
            }
            // Copied only when set, so the -360.0 marker carries through and selects the
            // pickup-only request.
            if (RideData.dropoffLocation.latitude != -360.0) {
                dropoff_lat = RideData.dropoffLocation.latitude;
                dropoff_lng = RideData.dropoffLocation.longitude;
            }
        } else if (owner.rideState.isSearching() || owner.rideState.isOnSelectDrivers()) {
            SpLogger.logDebug(this, "we are isStatePreRequest, "
                    + "use RideObject.pickup");

            pickup_lat = RideData.pickupLocation.latitude;
            pickup_lng = RideData.pickupLocation.longitude;

            // Copied unconditionally; a stored -360.0 still leads to the pickup-only request
            // below.
            dropoff_lat = RideData.dropoffLocation.latitude;
            dropoff_lng = RideData.dropoffLocation.longitude;

        } else {
            SpLogger.logDebug(this, "we are in neither, kill getClosestVehicles timer");
            // Returns right after stopping, so this tick sends nothing.
            owner.stopRideTimer();
            return;
        }

        if (NetworkMonitor.checkConnectivity()) {
            // Exact comparison with the marker; any other latitude, even an out-of-range one,
            // takes the two-point path.
            if (dropoff_lat == -360.0) {

                SpLogger.logDebug(this,
                        "start closest Driver request w/ pickup: " + pickup_lat
                                + ", " + pickup_lng);

                SpLogger.logDebug(owner, "called");
                owner.getAccount().requestPickup(pickup_lat, pickup_lng,
                        new ClosestDriversCallback(
                                owner, pickup_lat, pickup_lng));
            } else {
                SpLogger.logDebug(this,
                        "start closest Driver request w/ pickup: " + pickup_lat
                                + ", " + pickup_lng + " AND dropoff: " +
                                dropoff_lat + ", " + dropoff_lng);

                owner.requestClosestDrivers(pickup_lat, pickup_lng,
                        dropoff_lat, dropoff_lng, true);
            }
        } else {
            // While offline, this tick sends no request.
            SpLogger.logDebug(this, "network is not connected- start close Driver timer");
            if (owner.listener != null) {
                RideController listener = owner.listener;
            }
        }
    }
}
