/*
 * Passes a closest-drivers reply to the owner along with the stored pickup, dropoff and failure
 * flag, hiding the ride controls first.
 */
package com.galtaLin.manager;

import com.android.volley.VolleyError;
import com.f.util.SpLogger;
import com.cynerix.libs.network.ResponseCallback;
import org.json.JSONObject;

/**
 * The response handler for pickup/dropoff ride requests
 */
final class PickupDropoffDriversCallback implements ResponseCallback {
    final RidePresenter owner;
    final Double pickup;
    final Double dropoff;
    final boolean showErrorOnFailure;
    /**
     * Creates the handler.
     * @param activity The owning ride presenter.
     */
    PickupDropoffDriversCallback(
            final RidePresenter activity,
            final Double pickup, final Double dropoff,
            final boolean showErrorOnFailure) {
        super();
        owner = activity;
        this.pickup = pickup;
        this.dropoff = dropoff;
        this.showErrorOnFailure = showErrorOnFailure;
    }
    @Override
    public final void onError(final VolleyError volleyError) {
        SpLogger.logDebug(this,
                "onErrorResponse: " + volleyError.toString());
        // When failures should not show an error, a failed request brings up the ride details
        // instead, if a listener is set.
        if (!showErrorOnFailure && owner.listener != null) {
            owner.listener.showRideDetails();
        }
    }

    @Override
    public final void onSuccess(final JSONObject response) {
        SpLogger.logDebug(this,
                "getClosestDriversWithPickUpAndDropOff onResponse()");
        if (owner.listener != null) {
            owner.listener.hideRideControls();
        }
        // showErrorOnFailure is passed on unchanged; ClosestDriversCallback passes true in the
        // same position.
        owner.handleClosestVehicles(response, pickup, dropoff, showErrorOnFailure);
    }
}
