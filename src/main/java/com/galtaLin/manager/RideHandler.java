/*
 * Applies messages queued by RideManager to the ride manager that ManagerHolder returns, mostly by
 * setting ride status, pickup and dropoff and by registering a booking listener. Many cases read
 * the static ids in RideData, so their effect depends on what earlier messages stored there; case
 * 5 fills those ids and then queues code 8 for later. Only case 5 uses the rideManager field, and
 * every other case looks the manager up again through ManagerHolder.
 */
package com.galtaLin.manager;

import android.os.Handler;
import android.os.Message;

import com.f.util.SpLogger;
import com.galtaLin.data.JobTracker;
import com.galtaLin.data.RideData;
import com.galtaLin.model.AddressInfo;
import com.galtaLin.state.RideStatus;
import com.galtaLin.state.SCState;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs the ride manager's queued work on the thread that created it, because the no-argument
 * Handler constructor binds to that thread's Looper. Codes must match their senders: 2, 5, 7, 8,
 * 10 and 11 carry a JSONObject, 15 and 16 carry an AddressInfo, and the rest carry nothing. Unknown codes
 * go to Handler's default.
 */
final class RideHandler extends Handler {
    
    /**
     * Set once in the constructor; only case 5 reads it, as a logging tag and to call
     * startReloadTimer.
     */
    final RideManager rideManager;
    
    RideHandler(final RideManager rideManager) {
        this.rideManager = rideManager;
    }
    
    @Override
    public final void handleMessage(final Message msg) {
        switch (msg.what) {
            case 2:
                ManagerHolder.getInstance().getRideManager().onRideRequestTimeout((JSONObject) msg.obj);
                break;
            case 3:
                ManagerHolder.getInstance().getRideManager().handleRideUpdate((JSONObject) msg.obj);
                break;
            case 4:
            {
                // Computed before any change, while the accepted-state check below reads the
                // settings again after a possible NO_RIDE change, so it sees what
                // onRideStateChange left.
                boolean justCompleted = (ManagerHolder.getInstance().getRideManager().getRideSettings().bookingState == SCState.SCEndRideRating);
                    
                if (justCompleted) {
                    ManagerHolder.getInstance().getRideManager().onRideStateChange(RideStatus.valueOf("NO_RIDE"));
                }

                if (ManagerHolder.getInstance().getRideManager().getRideSettings().isRideAcceptedState()){
                    ManagerHolder.getInstance().getRideManager().onRideStarted();
                }
            }
            break;
            case 5:
            {
                // Job assigned: store the ride ids and start the reload timer.
                SpLogger.logDebug(this, "request_Accepted called" + (JSONObject) msg.obj);
                RideManager manager = this.rideManager;
                JSONObject jo = (JSONObject) msg.obj;
                SpLogger.logDebug(manager, "called");
                SpLogger.logDebug(manager, "cbJobAssigned returned." + jo.toString());
                // A missing or non-integer key throws JSONException partway: ids assigned before
                // it keep their new values, later ones keep their old values, and the steps after
                // the catch still run. Example: with no ticketId, selectedPickup changes while
                // selectedDropoff and selectedDriver do not.
                try {
                    RideData.selectedPickup = jo.getInt("routeId");
                    RideData.selectedDropoff = jo.getInt("ticketId");
                    RideData.selectedDriver = jo.getInt("driverId");
                } catch (JSONException e) {
                    SpLogger.logDebug(manager, "JSONException: " + e);
                    SpLogger.logError(manager, e);
                } catch (IllegalStateException e) {
                    SpLogger.logDebug(manager, "IllegalState: " + e);
                    SpLogger.logError(manager, e);
                }
                ManagerHolder.getInstance().getRideManager().getRideSettings().rideStatusText = "ON_RIDE_WAITING";
                // Passes the driver id first and the route id second, both taken from RideData as
                // just set.
                ManagerHolder.getInstance().getRideManager().setRideStatus(RideData.selectedDriver, RideData.selectedPickup);
                JobTracker.onJobAssigned();
                // Restarts the fixed-rate reload timer, which runs at once and then every 15
                // seconds.
                manager.startReloadTimer();
                Message acceptedMsg = Message.obtain();
                acceptedMsg.what = 8;
                acceptedMsg.obj = jo;
                // Goes through the static RideManager.handler, which initialize sets to a
                // RideHandler, so case 8 runs after this case and the listener registration below
                // have finished, not inline.
                RideManager.handler.sendMessage(acceptedMsg);
                ManagerHolder.getInstance().getRideManager().registerBookingListener(SCState.SCStateRequestRideAccepted);
            }
            break;
            case 6:
                // The status is set before the state change to CLOSED_RIDE_PAYMENT is announced.
                ManagerHolder.getInstance().getRideManager().setRideStatus(RideData.selectedDriver, RideData.selectedPickup);
                ManagerHolder.getInstance().getRideManager().onRideStateChange(RideStatus.valueOf("CLOSED_RIDE_PAYMENT"));
                break;
            case 7:
                ManagerHolder.getInstance().getRideManager().parseVehicleData((JSONObject) msg.obj);
                ManagerHolder.getInstance().getRideManager().setPickup(RideData.pickupLocation);
                ManagerHolder.getInstance().getRideManager().setDropoff(RideData.dropoffLocation);
                break;
            case 8:
            {
                SpLogger.logDebug(this, "Here is on_trip_accepted");
                ManagerHolder.getInstance().getRideManager().handleRideStatus((JSONObject) msg.obj);
            }
            break;
            case 9:
                ManagerHolder.getInstance().getRideManager().onRideStarted();
                break;
            // RideManager posts 10 for the ON_RIDE_WAITING state and 11 for ON_RIDE_ONBOARD; both
            // refresh status, vehicle data and addresses and differ only in the booking state
            // registered.
            case 10:
                ManagerHolder.getInstance().getRideManager().setRideStatus(RideData.selectedDriver, RideData.selectedPickup);
                ManagerHolder.getInstance().getRideManager().parseVehicleData((JSONObject) msg.obj);
                ManagerHolder.getInstance().getRideManager().setPickup(RideData.pickupLocation);
                ManagerHolder.getInstance().getRideManager().setDropoff(RideData.dropoffLocation);
                ManagerHolder.getInstance().getRideManager().registerBookingListener(SCState.SCStateRequestRideAccepted);
                break;
            case 11: {
                SpLogger.logDebug(this, "ON_BOARD state");
                ManagerHolder.getInstance().getRideManager().setRideStatus(RideData.selectedDriver, RideData.selectedPickup);
                ManagerHolder.getInstance().getRideManager().parseVehicleData((JSONObject)msg.obj);
                ManagerHolder.getInstance().getRideManager().setPickup(RideData.pickupLocation);
                ManagerHolder.getInstance().getRideManager().setDropoff(RideData.dropoffLocation);
                ManagerHolder.getInstance().getRideManager().registerBookingListener(SCState.SCStateOnboard);
            }
            break;
            case 12: {
                ManagerHolder.getInstance();
            }
            break;
            case 13:
                ManagerHolder.getInstance();
                break;
            case 14:
                ManagerHolder.getInstance().getRideManager().onRideStateChange(RideStatus.valueOf("CLOSED_RIDE_RATING"));
                break;
            case 15:
            {
                // The sender must put an AddressInfo in obj; any other type throws
                // ClassCastException here on the handler's thread.
                AddressInfo addrInfo = (AddressInfo) msg.obj;
                ManagerHolder.getInstance().getRideManager().setPickup(addrInfo);
            }
            break;
            case 16:
            {
                AddressInfo addrInfo = (AddressInfo) msg.obj;
                ManagerHolder.getInstance().getRideManager().setDropoff(addrInfo);
            }
            break;
            case 17:
                ManagerHolder.getInstance().getRideManager().setRideStatus(RideData.selectedDriver, RideData.selectedPickup);
                break;
            default:
                // Handler's default handleMessage does nothing, so unknown codes are dropped.
                super.handleMessage(msg);
        }
    }

}
