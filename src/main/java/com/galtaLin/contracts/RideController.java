/*
 * Declares the ride-screen operations that other code drives: address and driver display, loading
 * and result screens, polling control, and ride lifecycle notifications. Implementations receive
 * drivers as Driver objects or as an untyped ArrayList, ride data as JSONObject, and screen state
 * as SCState values. The interface itself sets no call order.
 */
package com.galtaLin.contracts;

import com.cynerix.libs.dialog.AlertMessage;
import com.cynerix.libs.events.EventType;
import com.galtaLin.data.Driver;
import com.galtaLin.model.AddressInfo;
import com.galtaLin.state.SCState;

import org.json.JSONObject;

import java.util.ArrayList;

public interface RideController {
    public void setPickupAddress(String address);

    public void setDropOffAddress(String address);

    public void loadRide(JSONObject request);

    public void showDriverArrival();

    public void showRideStarted();

    public void showRideEnded();

    public void showTitledMessage(String title, String message);

    public void setDriver(Driver driver);

    /**
     * Takes a raw ArrayList, so element types are not checked at compile time; setDriverAt
     * addresses one entry by index.
     */
    public void setDrivers(ArrayList drivers);

    public void setDriverAt(int index, Driver driver);

    public void setAddressInfo(AddressInfo addressInfo);

    public void clearDrivers();

    public void showLoading();

    public void hideLoading();

    public void showError();

    public void showSuccess();

    public void showRating();

    public void showPayment();

    public void showCardForm();

    public void refreshRide();

    public void showHistory();

    public void refreshDrivers();

    public void startPolling();

    public void stopPolling();

    /**
     * Despite its name, the argument is an SCState value, the same enum changeScState receives.
     */
    public void setRideListener(SCState rideListener);

    public void onRideStarted();

    public void onDriverArrived();

    public void onRideCancelled();

    public void onRideEnded();

    /**
     * One of two showNotification overloads; this one takes a prebuilt AlertMessage, the other an
     * EventType.
     */
    public void showNotification(AlertMessage notification);

    public void changeScState(SCState scState);

    public void setPromoCode(String promoCode);

    public void showRideDetails();

    /**
     * Declared without public, but as an interface method it is still implicitly public.
     */
    void hideRideControls();

    public void showNotification(EventType eventType);

    public void showSetupSheetWith(EventType eventType, JSONObject infoJson);

    public void showLoadingText(String text);

    public void setPickupName(String name);

    public void onDriverSelected();

    public void onVehicleUpdated();

    /**
     * Called when a cancel request or a job cancel fails.
     */
    public void onTripStarted();

    /**
     * Called when the server has cancelled the pending request.
     */
    public void onTripFinished();
}
