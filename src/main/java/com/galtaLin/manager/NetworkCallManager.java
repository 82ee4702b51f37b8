package com.galtaLin.manager;

import android.text.TextUtils;
import android.widget.ImageView;

import com.cynerix.libs.network.ImageViewListener;
import com.cynerix.libs.network.NetworkManager;
import com.cynerix.libs.network.ResponseCallback;
import com.f.util.SpLogger;
import com.galtaLin.data.PaymentState;
import com.galtaLin.data.RideSurvey;
import com.galtaLin.util.AppConfig;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The HTTP client of the app's backend, on the bundled Volley stack. Every path is
 * apiBaseUrl (cards: paymentsBaseUrl) + apiVersionPath + name. Each call carries deviceId,
 * versionCode and the signed-in phone and password (PaymentState.lastFourDigits and
 * PaymentState.cardholderName); a call's own arguments come after them and replace them.
 * Replies go to the caller's callback as they are. Declared calls with no endpoint only log.
 */
public final class NetworkCallManager extends DelegatingSessionContext implements RideApi {

	private static final String TAG = "NetworkCallManager";

	/** Built on first use: the context is only set after all services are built. */
	private NetworkManager network;

	public NetworkCallManager(final SessionContext delegate) {
		super(delegate);
	}

	@Override
	public final void initialize() {
		SpLogger.logDebug(this, "called");
	}

	private NetworkManager network() {
		if (network == null) {
			network = new NetworkManager(getContext(), "/images");
		}
		return network;
	}

	private static String api(String name) {
		return AppConfig.apiBaseUrl + AppConfig.apiVersionPath + name;
	}

	private static String payments(String name) {
		return AppConfig.paymentsBaseUrl + AppConfig.apiVersionPath + name;
	}

	/** The common parameters, then the call's key/value pairs; null values are left out. */
	private static Map params(Object[] pairs) {
		Map map = new HashMap();
		put(map, new Object[] { "deviceId", AppConfig.deviceId, "versionCode", AppConfig.versionCode,
				"phone", PaymentState.lastFourDigits, "password", PaymentState.cardholderName });
		put(map, pairs);
		return map;
	}

	private static void put(Map map, Object[] pairs) {
		for (int i = 0; i < pairs.length; i += 2) {
			if (pairs[i + 1] != null) {
				map.put(pairs[i], String.valueOf(pairs[i + 1]));
			}
		}
	}

	/** GET with query parameters. */
	private void get(String url, ResponseCallback callback, Object... pairs) {
		SpLogger.logDebug(this, "GET " + url);
		network().getWithParams(TAG, url, params(pairs), callback);
	}

	/** POST with a JSON body. */
	private void post(String url, ResponseCallback callback, Object... pairs) {
		SpLogger.logDebug(this, "POST " + url);
		network().postJson(TAG, url, params(pairs), callback, null);
	}

	/** POST with a form body. */
	private void form(String url, ResponseCallback callback, Object... pairs) {
		SpLogger.logDebug(this, "POST form " + url);
		network().getJson(TAG, url, callback, params(pairs));
	}

	/** Shows the image in image, and a blurred copy in blurImage; either may be null. */
	private void image(String url, ImageView image, ImageView blurImage) {
		if (url != null && (image != null || blurImage != null)) {
			ImageViewListener listener = new ImageViewListener(image, 0);
			listener.blurEnabled = (blurImage != null);
			listener.blurTarget = blurImage;
			network().imageLoader.get(url, listener);
		}
	}

	private static String point(double lat, double lng) {
		return lat + "," + lng;
	}

	private static String point(LatLng latLng) {
		return point(latLng.latitude, latLng.longitude);
	}

	private void noEndpoint(String name) {
		SpLogger.logDebug(this, name + ": no endpoint");
	}

	// Account

	/** Sign-up. */
	@Override
	public final void sendRideRequest(String phone, String password, String name, String email, String promoCode, ResponseCallback callback) {
		post(api("account/signup"), callback, "phone", phone, "password", password, "name", name, "email", email, "promo", promoCode);
	}

	/** Login. */
	@Override
	public final void updateAddress(String phone, String password, ResponseCallback callback) {
		post(api("account/login"), callback, "phone", phone, "password", password);
	}

	/** Gets the account. */
	@Override
	public final void submitFeedback(String phone, String password, ResponseCallback callback) {
		post(api("account"), callback, "phone", phone, "password", password);
	}

	/** Gets the account again and loads it, as the auth controller does. */
	@Override
	public final void refreshAccount() {
		getAuth().onRideError(PaymentState.lastFourDigits, PaymentState.cardholderName);
	}

	/** Resets the password. */
	@Override
	public final void fetchAddress(String phone, ResponseCallback callback) {
		post(api("account/reset_password"), callback, "phone", phone);
	}

	/** Gets the profile: invite texts, update flags, feature toggles. */
	@Override
	public final void requestCurrentRide(ResponseCallback callback) {
		get(api("account/profile"), callback);
	}

	@Override
	public final void updateAccount(String name, String phone, String email, ResponseCallback callback) {
		post(api("account/update"), callback, "name", name, "newPhone", phone, "email", email);
	}

	@Override
	public final void changePassword(String oldPassword, String newPassword, ResponseCallback callback) {
		post(api("account/change_password"), callback, "oldPassword", oldPassword, "newPassword", newPassword);
	}

	@Override
	public final void logout(ResponseCallback callback) {
		post(api("account/logout"), callback);
	}

	@Override
	public final void acceptTerms(String phone, String password, ResponseCallback callback) {
		post(api("account/accept_terms"), callback, "phone", phone, "password", password);
	}

	// Payment methods

	/** Adds a card. */
	@Override
	public final void sendFullRideRequest(String cardNumber, String cardCvv, String expMonth, String expYear, String cardholderName, String zipCode, String googleWallet, ResponseCallback callback) {
		post(payments("cards/add"), callback, "cardNumber", cardNumber, "cardCvv", cardCvv, "cardExpMonth", expMonth,
				"cardExpYear", expYear, "cardholderName", cardholderName, "cardZipcode", zipCode, "googleWallet", googleWallet);
	}

	@Override
	public final void deleteCard(String token, ResponseCallback callback) {
		post(payments("cards/delete"), callback, "token", token);
	}

	@Override
	public final void setDefaultCard(String token, ResponseCallback callback) {
		post(payments("cards/default"), callback, "token", token);
	}

	@Override
	public final void prepareCardEdit(String cardId, String last4, ResponseCallback callback) {
		post(payments("cards/edit/prepare"), callback, "token", cardId, "last4", last4);
	}

	/** Posts the card form to the formUrl that prepareCardEdit answers. */
	@Override
	public final void editCard(String formUrl, String trData, String cardholderName, String expMonth, String expYear, String zipCode, ResponseCallback callback) {
		form(formUrl, callback, "trData", trData, "cardholderName", cardholderName,
				"expirationMonth", expMonth, "expirationYear", expYear, "zipcode", zipCode);
	}

	// Drivers, places and routes

	@Override
	public final void requestPickup(Double lat, Double lng, ResponseCallback callback) {
		get(api("drivers/closest"), callback, "pickupLat", lat, "pickupLng", lng);
	}

	@Override
	public final void getClosestVehicles(Double pickupLat, Double pickupLng, Double dropoffLat, Double dropoffLng, ResponseCallback callback) {
		get(api("drivers/closest"), callback, "pickupLat", pickupLat, "pickupLng", pickupLng, "dropoffLat", dropoffLat, "dropoffLng", dropoffLng);
	}

	@Override
	public final void fetchClosestVehicles(Double pickupLat, Double pickupLng, Double dropoffLat, Double dropoffLng, ResponseCallback callback) {
		getClosestVehicles(pickupLat, pickupLng, dropoffLat, dropoffLng, callback);
	}

	@Override
	public final void getRouteDistAndTime(double fromLat, double fromLng, double toLat, double toLng, ResponseCallback callback) {
		get(api("directions"), callback, "origin", point(fromLat, fromLng), "destination", point(toLat, toLng));
	}

	/** Directions from driverLoc to gpsNow through dest and destinationLoc. */
	@Override
	public final void requestRoute(LatLng driverLoc, LatLng gpsNow, LatLng dest, LatLng destinationLoc, ResponseCallback callback) {
		get(api("directions"), callback, "origin", point(driverLoc), "destination", point(gpsNow),
				"waypoints", point(dest) + "|" + point(destinationLoc));
	}

	@Override
	public final void reverseGeocode(double lat, double lng, ResponseCallback callback) {
		get(api("geocode"), callback, "latlng", point(lat, lng));
	}

	/** Place search; an empty query gives the pickup and dropoff history. */
	@Override
	public final void searchPlaces(String query, double lat, double lng, double accuracy, ResponseCallback callback) {
		get(api("places/search"), callback, "query", query, "lat", lat, "lng", lng, "accuracy", accuracy);
	}

	@Override
	public final void fetchDriver(int driverId, ResponseCallback callback) {
		get(api("drivers/profile"), callback, "ids", driverId);
	}

	@Override
	public final void loadDriverProfile(int driverId, ResponseCallback callback) {
		fetchDriver(driverId, callback);
	}

	/** Without ids the server answers the account's favourite drivers. */
	@Override
	public final void loadDriverData(ResponseCallback callback) {
		get(api("drivers/profile"), callback);
	}

	@Override
	public final void fetchDrivers(ArrayList ids, ResponseCallback callback) {
		get(api("drivers/status"), callback, "ids", TextUtils.join(",", ids));
	}

	@Override
	public final void addFavoriteDriver(String driverId) {
		post(api("favorites/add"), null, "driverId", driverId);
	}

	@Override
	public final void removeFavoriteDriver(String driverId) {
		post(api("favorites/remove"), null, "driverId", driverId);
	}

	// Ride flow

	/** Requests a driver. */
	@Override
	public final void postRideEvent(int driverId, String note, ResponseCallback callback) {
		post(api("ride/request"), callback, "driverId", driverId, "note", note);
	}

	@Override
	public final void requestRide(int driverId, String pickup, String dropoff, int userId, ResponseCallback callback) {
		post(api("ride/request"), callback, "driverId", driverId, "pickupAddress", pickup, "dropoffAddress", dropoff);
	}

	/** Cancels a pending request. */
	@Override
	public final void startSubscription(ResponseCallback callback) {
		cancelRideRequest(callback);
	}

	@Override
	public final void cancelRideRequest(ResponseCallback callback) {
		post(api("ride/cancel_request"), callback);
	}

	/** Cancels an accepted ride. */
	@Override
	public final void stopSubscription(ResponseCallback callback) {
		cancelRide(null, callback);
	}

	@Override
	public final void cancelRide(String message, ResponseCallback callback) {
		post(api("ride/cancel"), callback, "message", message);
	}

	@Override
	public final void cancelGuest(ResponseCallback callback) {
		post(api("ride/cancel_guest"), callback);
	}

	@Override
	public final void reestablishSession(ResponseCallback callback) {
		get(api(AppConfig.reestablishAction), callback);
	}

	@Override
	public final void getJobAssignedData(int driverId, int routeId, ResponseCallback callback) {
		get(api("ride/job"), callback, "driverId", driverId, "routeId", routeId);
	}

	@Override
	public final void fetchDriverProfile(int driverId, int routeId, ResponseCallback callback) {
		getJobAssignedData(driverId, routeId, callback);
	}

	@Override
	public final void sendMessage(String requestId, String response, ResponseCallback callback) {
		post(api("ride/message"), callback, "requestId", requestId, "response", response);
	}

	@Override
	public final void joinRide(int requestId, String response) {
		sendMessage(Integer.toString(requestId), response, null);
	}

	@Override
	public final void sendRequestCode(int requestId, String response) {
		sendMessage(Integer.toString(requestId), response, null);
	}

	@Override
	public final void sendAlertResponse(int requestId, String response) {
		sendMessage(Integer.toString(requestId), response, null);
	}

	@Override
	public final void submitPayment(int amount, ResponseCallback callback) {
		post(api("ride/pay"), callback, "amount", amount);
	}

	/**
	 * The score, reason, group and flags are the ones the rating screen left in RideSurvey; its
	 * ratingCount and selectedBetter are the favourite and block flags.
	 */
	@Override
	public final void submitRating(String comments, ResponseCallback callback) {
		post(api("ride/rate"), callback, "rating", RideSurvey.ratingScore, "reasonId", RideSurvey.selectedReasonId,
				"ratingKey", RideSurvey.selectedRatingKey, "comments", comments,
				"favorite", RideSurvey.ratingCount, "block", RideSurvey.selectedBetter);
	}

	// Share and social

	@Override
	public final void claimPromoCode(String code, ResponseCallback callback) {
		post(api("promo/claim"), callback, "code", code);
	}

	@Override
	public final void sendInvites(String invites, ResponseCallback callback) {
		post(api("invites"), callback, "invites", invites);
	}

	@Override
	public final void fetchShareLink(ResponseCallback callback) {
		get(api("share/link"), callback);
	}

	@Override
	public final void publishShare(int rideId, String publishId, String platform, int state, ResponseCallback callback) {
		post(api("share/publish"), callback, "rideId", rideId, "publishId", publishId, "platform", platform, "state", state);
	}

	// Images

	@Override
	public final void loadImage(String url, ImageView image) {
		image(url, image, null);
	}

	@Override
	public final void loadImage(int driverId, String url, String timestamp, ImageView image, ImageView avatarImage, boolean urgent) {
		image(url, image, null);
		image(url, avatarImage, null);
	}

	@Override
	public final void loadImage(int driverId, String url, String timestamp, ImageView image, ImageView avatarImage, boolean urgent, boolean justLoad) {
		loadImage(driverId, url, timestamp, image, avatarImage, urgent);
	}

	@Override
	public final void loadImageBlurred(int driverId, String url, String timestamp, ImageView blurImage, ImageView image, boolean urgent, boolean justLoad) {
		image(url, image, blurImage);
	}

	@Override
	public final void loadDriverPhoto(int driverId, String url, String timestamp, ImageView image, ImageView avatarImage, boolean urgent) {
		loadImage(driverId, url, timestamp, image, avatarImage, urgent);
	}

	@Override
	public final void loadDriverImages(int driverId, String url, String blurUrl, ImageView image, ImageView blurImage, boolean urgent, boolean justLoad) {
		image(url, image, blurImage);
	}

	@Override
	public final void loadRideImages(int layoutOption, String url, String fallbackUrl, ImageView displayImage, ImageView avatarImage, boolean urgent) {
		loadImage(layoutOption, url, fallbackUrl, displayImage, avatarImage, urgent);
	}

	@Override
	public final void loadRideImagesWithOption(int layoutOption, String url, String fallbackUrl, ImageView displayImage, ImageView avatarImage, boolean urgent, boolean justLoad) {
		loadImage(layoutOption, url, fallbackUrl, displayImage, avatarImage, urgent);
	}

	/** Cancels the requests still queued. */
	@Override
	public final void disconnect() {
		if (network != null) {
			network.cancelRequest(TAG);
		}
	}

	// Declared calls that no caller uses and the backend does not answer

	@Override
	public final void requestRouteBounds(Double northEastLat, Double northEastLong, Double southWestLat, Double southWestLong, ResponseCallback callback) {
		noEndpoint("requestRouteBounds");
	}

	@Override
	public final void sendBatch(List params, ResponseCallback callback) {
		noEndpoint("sendBatch");
	}

	@Override
	public final void sendPing(final String topic) {
		noEndpoint("sendPing");
	}

	@Override
	public final void sendRideRequestDetails(String source, String destination, String driver, String currentLocation, String destinationLatLng, ResponseCallback callback) {
		noEndpoint("sendRideRequestDetails");
	}

	@Override
	public final void sendRideDetails(String pickupId, String dropoffId, String pickName, ResponseCallback callback) {
		noEndpoint("sendRideDetails");
	}

	@Override
	public final void sendRideUpdate(String deviceId, String routeId, ResponseCallback callback) {
		noEndpoint("sendRideUpdate");
	}

	@Override
	public final void requestDriverInfo(String ticketId, ResponseCallback callback) {
		noEndpoint("requestDriverInfo");
	}

	@Override
	public final void requestGeocode(final String address, double startLatitude, double endLatitude, double radius, ResponseCallback callback) {
		noEndpoint("requestGeocode");
	}

	@Override
	public final void requestPassengerState(ResponseCallback callback) {
		noEndpoint("requestPassengerState");
	}

	@Override
	public final void getNearbyDrivers(double northEastLatitude, double westLongitude, ResponseCallback callback) {
		noEndpoint("getNearbyDrivers");
	}

	@Override
	public final void getFareEstimate(double Lat, double sloper, double ascendingNodeLat, double ascendingNodeLong, ResponseCallback callback) {
		noEndpoint("getFareEstimate");
	}

	@Override
	public final void getDriverProfile(int ticketId, ResponseCallback callback) {
		noEndpoint("getDriverProfile");
	}

	@Override
	public final void getRideStatus(int pickupId, int dropoffId, ResponseCallback callback) {
		noEndpoint("getRideStatus");
	}

	@Override
	public final void notifyDriver(final String status) {
		noEndpoint("notifyDriver");
	}

	@Override
	public final void rateDriver(String ticketId, String comment, ResponseCallback callback) {
		noEndpoint("rateDriver");
	}

	@Override
	public final void checkRideState(String scStateName, ResponseCallback callback) {
		noEndpoint("checkRideState");
	}

	@Override
	public final void requestRideCancel(ResponseCallback callback) {
		noEndpoint("requestRideCancel");
	}

	@Override
	public final void reportError(String message) {
		noEndpoint("reportError");
	}

	@Override
	public final void confirmCancel(int trackingId, ResponseCallback callback) {
		noEndpoint("confirmCancel");
	}

	@Override
	public final void sendRideRequest(String dropoffId, String driverId, String address, String cid, String pickupLatLng, String dropoffLatLng, ResponseCallback callback) {
		noEndpoint("sendRideRequest");
	}

	@Override
	public final void submitRating(int rating, String feedback, String source, int destination, ResponseCallback callback) {
		noEndpoint("submitRating");
	}

	@Override
	public final void cancelRide(int agentId, ResponseCallback callback) {
		noEndpoint("cancelRide");
	}

	@Override
	public final void logEvent(String phone) {
		noEndpoint("logEvent");
	}

	@Override
	public final void requestDriverLocation(String driverId, ResponseCallback callback) {
		noEndpoint("requestDriverLocation");
	}

	@Override
	public final void requestRideHistory(ResponseCallback callback) {
		noEndpoint("requestRideHistory");
	}

	@Override
	public final void sendCancelReason(String reason, String message, ResponseCallback callback) {
		noEndpoint("sendCancelReason");
	}

	@Override
	public final void requestEta(String agentId, ResponseCallback callback) {
		noEndpoint("requestEta");
	}

	@Override
	public final void requestFareQuote(ResponseCallback callback) {
		noEndpoint("requestFareQuote");
	}

	@Override
	public final void requestReceipt(String ticketId, ResponseCallback callback) {
		noEndpoint("requestReceipt");
	}

	@Override
	public final void requestPaymentInfo(ResponseCallback callback) {
		noEndpoint("requestPaymentInfo");
	}

	@Override
	public final void requestVehicles(ResponseCallback callback) {
		noEndpoint("requestVehicles");
	}

	@Override
	public final void requestDriverStatus(ResponseCallback callback) {
		noEndpoint("requestDriverStatus");
	}

}
