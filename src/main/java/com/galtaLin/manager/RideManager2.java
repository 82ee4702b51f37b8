/*
 * Contract for ride handling: booking state, pickup and dropoff, driver matching, polling timers,
 * ride notes and history, and listeners. GeneralManager builds a RidePresenter behind this
 * interface. ClosestVehiclesTimerTask drives that presenter through requestClosestDrivers and
 * stopRideTimer. Because the interface extends SessionContext, every implementation also supplies
 * the shared context and service getters.
 */
package com.galtaLin.manager;

import java.util.ArrayList;

import com.cynerix.libs.dialog.AlertMessage;
import com.cynerix.libs.events.EventType;
import com.cynerix.libs.network.ResponseCallback;
import com.galtaLin.data.BookingStateMachine;
import com.galtaLin.data.Driver;
import com.galtaLin.data.RideRequest;
import com.galtaLin.data.RideStatusInfo;
import com.galtaLin.contracts.RideController;
import com.galtaLin.model.AddressInfo;
import com.galtaLin.state.RideStatus;
import com.galtaLin.state.SCState;
import org.json.JSONObject;

public interface RideManager2 extends SessionContext {
    Driver getRide(int driverId);

    void setRideStatus(int driverId, int routeId);

    void updateRideStatus(int driverId, int routeId, ResponseCallback callback);

    void fetchRide(int rideId, ResponseCallback callback);

    void setRide(int driverId, Driver ride);

    void setRideNote(int rideId, String note);

    /**
     * final on these parameters has no effect on callers or implementations.
     */
    void requestRide(final int useCredits, final String tip, final String pickup, final int partySize, final ResponseCallback callback);

    void fetchAccount(final ResponseCallback callback);

    /**
     * Two overloads; the compile-time type of the argument, EventType or AlertMessage, picks which
     * one runs.
     */
    void registerMapListener(EventType listener);

    void registerMapListener(AlertMessage mapListener);

    void setRideListener(RideController activity);

    void registerBookingListener(SCState trip);

    void onRideStateChange(RideStatus status);

    void setActiveRide(Driver driver);

    void setDropoff(AddressInfo address);

    void onRideRequestTimeout(JSONObject notification);

    /**
     * The boxed Double parameters accept null; ClosestVehiclesTimerTask passes primitive doubles,
     * which are autoboxed.
     */
    void requestClosestDrivers(Double pickupLat, Double pickupLon, Double dropLat, Double dropLon, final boolean alertFailure);

    void setRideId(String id);

    /**
     * Takes the ride id as a String, whereas fetchRide and setRideNote take int ids.
     */
    void fetchRideInfo(String rideId, ResponseCallback callback);

    void updateRideNote(String rideId, String note);

    void sendRideMessage(String rideId, String note, ResponseCallback callback);

    /**
     * Raw ArrayList, as in the history, list and notes getters, so the compiler does not check
     * element types.
     */
    void setRideHistory(ArrayList rideHistory);

    void cancelRideRequest(final ResponseCallback callback);

    void resetRideState();

    void unregisterMapListener(AlertMessage mapListener);

    void setPickup(AddressInfo loc);

    void cancelRide(String rideId);

    void cancelRideWithReason(String rideId, ResponseCallback callback);

    void parseVehicleData(JSONObject response);

    void removeRide(final Driver result);

    void addRide(Driver ride);

    void handleRideUpdate(JSONObject response);

    void handleRideStatus(JSONObject response);

    void stopRideTimer();

    AddressInfo getDriverLocation();

    void startRideTimer();

    void stopRequestPolling();

    void startRidePolling();

    void showRideDetails();

    BookingStateMachine getRideSettings();

    void clearDrivers();

    void onRideStarted();

    void onRideEnded();

    void notifyRideChanged();

    void cancelDriverRequest();

    void notifyRideClosed();

    ArrayList getRideHistory();

    Driver getCurrentRide();

    void endRide();

    boolean isRideActive();

    Driver getPendingRide();

    void showRideRating();

    ArrayList getRideList();

    RideStatusInfo getRidePayment();

    String getRideStatusText();

    ArrayList getRideNotes();

    void startTrip();

    void finishTrip();

    void clearPendingMatch();

    void refreshPickupFromMap();

    void refreshDropoffFromMap();

    RideRequest getRideRequest();

    void onDropoffSelected();
}
