package com.galtaLin.views.fragments.callbacks;

import com.cynerix.libs.events.EventType;
import com.galtaLin.data.Driver;
import com.galtaLin.model.AddressInfo;

/**
 * The main screen's own steps that RideController does not declare. RideActivity implements it;
 * most bodies are in NewMainActivity, and RideActivity routes some RideController calls to them.
 */
public interface FragmentCallbacks
{
	void cancelDriverRequest();

	void clearRideInfo();

	void dismissRating();

	void handleAddressInfo(AddressInfo addressInfo);

	void handleEvent(EventType eventType);

	void hideRideCancelled();

	void hideRideDetails();

	void hideRideStatus();

	void onAutoPanDropoff();

	void onAutoPanDropoffPlaceholder();

	void onAutoPanPickup();

	void onCancelRequestFailed();

	void onDriverAcceptCancelled();

	void onDriverCancelled();

	void onEtaUpdated();

	void onNoDriverResponse(String title, String content);

	void onRequestCancelled();

	void onRequestConfirmed();

	void onRequestSent();

	void onRideConfirmed();

	void onRideRequested();

	void onRideReset();

	void onRideRestore();

	void onRideStateChanged();

	void onRideUpdated();

	void onSharePlaceholder();

	void reportError(Throwable throwable);

	void returnToStart();

	void setDropoffAddress(AddressInfo addressInfo);

	void setExpectedFare(String fare);

	void setPickupLocation(String formattedAddress);

	void setPickupTime(String time);

	void showDriverEnRoute();

	void showDriverProfile(int driverId, Driver driver);

	void showDriverProfileDialog(Driver driver);

	void showEndRidePayment();

	void showEndRideRating();

	void showInProgressDialog();

	void showJoinRideAlert(int requestId);

	void showNotificationDialog();

	void showRideCancelled();

	void showRideRequest();

	void showRideStatus(int status);

	void startWalletCheckout();

	void submitRideRequest();

	void waitForRide();
}
