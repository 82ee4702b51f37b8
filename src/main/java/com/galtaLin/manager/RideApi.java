/*
 * Declares the outbound calls a rider session can make for rides, routes, drivers, payment cards,
 * account changes, sharing and image loading; it holds no state or code, so all behaviour lives in
 * implementers. Every method returns void, so results can only come back through a
 * ResponseCallback, and calls without one give the caller no result path at all. Because it
 * extends SessionContext, any implementer also carries that contract. Several names are
 * overloaded, so the static argument types pick which call runs at compile time.
 */
package com.galtaLin.manager;

import android.widget.ImageView;

import com.google.android.gms.maps.model.LatLng;
import com.cynerix.libs.network.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * RIDER: Defines method signatures for outbound messages which
 *          reference ride/trip management.
 */
public interface RideApi extends SessionContext {
    
    /**
     * Boxed Double parameters let a caller pass null, unlike the primitive double used by
     * getRouteDistAndTime and reverseGeocode; an implementation that unboxes a null argument
     * throws NullPointerException.
     */
    public void requestRouteBounds(Double northEastLat, Double northEastLong, Double southWestLat, Double southWestLong, ResponseCallback callback);
    
    public void requestPickup(Double Lat, Double Long, ResponseCallback callback);
    
    /**
     * Same parameters as loadRideImages plus a trailing justLoad flag; neither form has a
     * callback, so the caller sees the outcome only through the two ImageView arguments, if at
     * all.
     */
    public void loadRideImagesWithOption(int layoutOption, String url, String fallbackUrl, ImageView displayImage, ImageView avatarImage, boolean urgent, boolean justLoad);
    
    /**
     * LatLng is the Maps model type, so each of the four points is a latitude and longitude pair
     * in degrees.
     */
    public void requestRoute(LatLng driverLoc, LatLng gpsNow, LatLng dest, LatLng destinationLoc, ResponseCallback callback);
    
    /**
     * Raw List: element types are not checked at compile time, so any mix of objects compiles and
     * the implementation must cast each element itself.
     */
    public void sendBatch(List params, ResponseCallback callback);
    
    /**
     * A final modifier on an abstract method's parameter binds nothing; implementers choose their
     * own parameter modifiers.
     */
    public void sendPing(final String topic);
    
    /**
     * Two-argument form of loadImage; the six- and seven-argument overloads further down also take
     * a driver id, a timestamp, a second view and flags.
     */
    public void loadImage(String url, ImageView image);
    
    /**
     * Every argument, including the coordinates and notifyAllDrivers, is a String, so callers must
     * format them as text; sendRideRequestDetails takes the same first five arguments without the
     * pricing and notify ones.
     */
    public void sendFullRideRequest(String source, String destination, String driver, String currentLocation, String destinationLatLng, String pricingModelCode, String notifyAllDrivers, ResponseCallback callback);
    
    public void sendRideRequestDetails(String source, String destination, String driver, String currentLocation, String destinationLatLng, ResponseCallback callback);
    
    /**
     * Overloaded by the six-parameter sendRideRequest further down; both take only Strings plus a
     * callback, so the argument count alone decides which one is called.
     */
    public void sendRideRequest(String dropoffId, String driverId, String address, String cid, String pickupLatLng, String dropoffLatLng, ResponseCallback callback);
    
    public void sendRideDetails(String pickupId, String dropoffId, String pickName, ResponseCallback callback);
    
    public void sendRideUpdate(String deviceId, String routeId, ResponseCallback callback);
    
    public void requestDriverInfo(String ticketId, ResponseCallback callback);
    
    public void requestGeocode(final String address, double startLatitude, double endLatitude, double radius, ResponseCallback callback);
    
    public void requestPassengerState(ResponseCallback callback);
    
    public void getNearbyDrivers(double northEastLatitude, double westLongitude, ResponseCallback callback);
    
    public void getFareEstimate(double Lat, double sloper, double ascendingNodeLat, double ascendingNodeLong, ResponseCallback callback);
    
    public void loadRideImages(int layoutOption, String url, String fallbackUrl, ImageView displayImage, ImageView avatarImage, boolean urgent);
    
    /**
     * Overloaded by submitRating(String, ResponseCallback); in this form source is a String but
     * destination is an int.
     */
    public void submitRating(int rating, String feedback, String source, int destination, ResponseCallback callback);    
    
    public void postRideEvent(int pickupId, String driverId, ResponseCallback callback);
    
    public void getDriverProfile(int ticketId, ResponseCallback callback);
    
    public void getRideStatus(int pickupId, int dropoffId, ResponseCallback callback);
    
    public void notifyDriver(final String status);
    
    public void rateDriver(String ticketId, String comment, ResponseCallback callback);
    
    public void checkRideState(String scStateName, ResponseCallback callback);
    
    public void requestRideCancel(ResponseCallback callback);
    
    /**
     * cancelRide has this int form and a String form further down; the static type of the first
     * argument chooses between them.
     */
    public void cancelRide(int agentId, ResponseCallback callback);
    
    public void reportError(String message);

    public void updateAddress(String address, String lat, ResponseCallback callback);    
    
    public void fetchAddress(String oldAddressLatitude, ResponseCallback callback);
    
    public void requestCurrentRide(ResponseCallback callback);
    
    public void confirmCancel(int trackingId, ResponseCallback callback);
    
    public void logEvent(String phone);
    
    public void submitFeedback(String destAddr, String latLng, ResponseCallback callback);
    
    public void requestDriverLocation(String driverId, ResponseCallback callback);
     
    public void requestRideHistory(ResponseCallback callback);
    
    public void sendCancelReason(String reason, String message, ResponseCallback callback);
    
    public void requestEta(String agentId, ResponseCallback callback);
    
    public void requestFareQuote(ResponseCallback callback);
    
    public void requestReceipt(String ticketId, ResponseCallback callback);
    
    public void requestPaymentInfo(ResponseCallback callback);
    
    public void requestVehicles(ResponseCallback callback);
    
    public void requestDriverStatus(ResponseCallback callback);
    
    public void startSubscription(ResponseCallback callback);
    
    public void stopSubscription(ResponseCallback callback);
    
    /**
     * No callback, so the caller gets no signal when the disconnect completes or fails.
     */
    public void disconnect();
    
    public void sendRideRequest(String phone, String password, String name, String email, String promoCode, ResponseCallback callback);
    
    public void submitRating(String comments, ResponseCallback callback);
    
    public void cancelRide(String message, ResponseCallback callback);
    
    public void cancelRideRequest(ResponseCallback callback);
    
    public void cancelGuest(ResponseCallback callback);
    
    public void reestablishSession(ResponseCallback callback);
    
    public void refreshAccount();
    
    public void updateAccount(String name, String phone, String email, ResponseCallback callback);
    
    public void changePassword(String oldPassword, String newPassword, ResponseCallback callback);
    
    public void logout(ResponseCallback callback);
    
    public void acceptTerms(String phone, String password, ResponseCallback callback);
    
    public void deleteCard(String token, ResponseCallback callback);
    
    public void setDefaultCard(String token, ResponseCallback callback);
    
    public void prepareCardEdit(String cardId, String last4, ResponseCallback callback);
    
    public void editCard(String formUrl, String trData, String cardholderName, String expMonth, String expYear, String zipCode, ResponseCallback callback);
    
    /**
     * Declares exactly the same parameter list as fetchClosestVehicles; the interface gives no
     * difference between the two.
     */
    public void getClosestVehicles(Double pickupLat, Double pickupLng, Double dropoffLat, Double dropoffLng, ResponseCallback callback);
    
    public void fetchClosestVehicles(Double pickupLat, Double pickupLng, Double dropoffLat, Double dropoffLng, ResponseCallback callback);
    
    /**
     * Primitive doubles, so unlike the boxed Doubles of getClosestVehicles, null cannot be passed.
     */
    public void getRouteDistAndTime(double fromLat, double fromLng, double toLat, double toLng, ResponseCallback callback);
    
    public void reverseGeocode(double lat, double lng, ResponseCallback callback);
    
    public void searchPlaces(String query, double lat, double lng, double accuracy, ResponseCallback callback);
    
    /**
     * Takes int driver and user ids, whereas the sendRideRequest overloads take ids as Strings.
     */
    public void requestRide(int driverId, String pickup, String dropoff, int userId, ResponseCallback callback);
    
    public void getJobAssignedData(int driverId, int routeId, ResponseCallback callback);
    
    public void fetchDriverProfile(int driverId, int routeId, ResponseCallback callback);
    
    public void fetchDriver(int driverId, ResponseCallback callback);
    
    public void loadDriverProfile(int driverId, ResponseCallback callback);
    
    public void loadDriverData(ResponseCallback callback);
    
    /**
     * ids are driver ids as Strings.
     */
    public void fetchDrivers(ArrayList ids, ResponseCallback callback);
    
    /**
     * Takes requestId as a String and a callback, while joinRide, sendRequestCode and
     * sendAlertResponse take an int requestId and give no callback.
     */
    public void sendMessage(String requestId, String response, ResponseCallback callback);
    
    public void joinRide(int requestId, String response);
    
    public void sendRequestCode(int requestId, String response);
    
    public void sendAlertResponse(int requestId, String response);
    
    /**
     * An int amount holds whole units only; which unit is up to the implementation.
     */
    public void submitPayment(int amount, ResponseCallback callback);
    
    /**
     * Neither this method nor removeFavoriteDriver takes a callback, so the caller learns nothing
     * about success or failure.
     */
    public void addFavoriteDriver(String driverId);
    
    public void removeFavoriteDriver(String driverId);
    
    public void claimPromoCode(String code, ResponseCallback callback);
    
    /**
     * invites is a JSON array of {phone, message} as a String.
     */
    public void sendInvites(String invites, ResponseCallback callback);
    
    public void fetchShareLink(ResponseCallback callback);
    
    public void publishShare(int rideId, String publishId, String platform, int state, ResponseCallback callback);
    
    /**
     * The image loads take the same arguments as loadRideImages (and loadRideImagesWithOption):
     * driver id, url, a timestamp or second url, the view for the image, a second view, and flags.
     */
    public void loadImage(int driverId, String url, String timestamp, ImageView image, ImageView avatarImage, boolean urgent);
    
    /**
     * Six-argument loadImage plus justLoad; loadImageBlurred and loadDriverImages share this
     * seven-argument shape, while loadDriverPhoto matches the six-argument one.
     */
    public void loadImage(int driverId, String url, String timestamp, ImageView image, ImageView avatarImage, boolean urgent, boolean justLoad);
    
    /**
     * Takes blurImage first and image second, the reverse of loadDriverImages; both are ImageView,
     * so swapping them still compiles.
     */
    public void loadImageBlurred(int driverId, String url, String timestamp, ImageView blurImage, ImageView image, boolean urgent, boolean justLoad);
    
    public void loadDriverPhoto(int driverId, String url, String timestamp, ImageView image, ImageView avatarImage, boolean urgent);
    
    public void loadDriverImages(int driverId, String url, String blurUrl, ImageView image, ImageView blurImage, boolean urgent, boolean justLoad);
    
}
