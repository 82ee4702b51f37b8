/*
 * Redraws a shared ride when its state changes, for an active ride with payment data. It first
 * refreshes the driver panel and the share banner. It then either draws the stored route polyline
 * with the markers, or, when there is no polyline, requests directions so that DirectionsCallback
 * does the same drawing. Any action other than the share update is logged with the current rating
 * values, after the SMS check.
 */
package com.galtaLin;

import android.view.View;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.maps.model.LatLng;
import com.f.util.SpLogger;
import com.cynerix.libs.EventConstants;
import com.cynerix.libs.util.StringUtils;
import com.galtaLin.util.AppConstants;
import com.galtaLin.data.RideData;
import com.galtaLin.data.RideSurvey;
import com.galtaLin.data.RouteEstimate;
import com.galtaLin.manager.ManagerHolder;

/**
 * Handles two actions. The share-ride update redraws the shared route and markers, and the group
 * SMS action opens a text message to the number from the "phoneNo" extra.
 */
final class ShareRideReceiver extends BroadcastReceiver {
    final NewMainActivity activity;

    ShareRideReceiver(NewMainActivity newMainActivity) {
        this.activity = newMainActivity;
    }

    public final void onReceive(Context context, Intent intent) {
        if (AppConstants.updateShareRideAction.equals(intent.getAction())) {
            SpLogger.logDebug(this, "Received a action share ride broadcast" + ManagerHolder.getInstance().getRideManager().getRideSettings().isActiveRide());
            NewMainActivity newMainActivity = this.activity;
            SpLogger.logDebug(newMainActivity, "called");
            // The code continues only when payment data exists and the ride is active, written as
            // the negation of "no payment or inactive ride". A null payment is checked first, so
            // isActiveRide is not reached in that case.
            if (!(ManagerHolder.getInstance().getRideManager().getRidePayment() == null || !ManagerHolder.getInstance().getRideManager().getRideSettings().isActiveRide())) {
                SpLogger.logDebug(newMainActivity, "data is updated:" + ManagerHolder.getInstance().getRideManager().getRidePayment().isMatched);
                // The driver panel is refreshed on every accepted share update, before the banner
                // is set.
                newMainActivity.showDriverProfileHorizontal();
                if (ManagerHolder.getInstance().getRideManager().getRidePayment().isMatched) {
                    // A matched ride shows the banner with the payment's status title and body,
                    // and a tap opens the share-ride screen. An unmatched ride hides the banner
                    // with GONE, which also frees its layout space.
                    newMainActivity.shareRideView.setVisibility(View.VISIBLE);
                    newMainActivity.shareRideIcon.setImageResource(R.drawable.icon_ridesharing_on);
                    newMainActivity.shareRideTitle.setText(ManagerHolder.getInstance().getRideManager().getRidePayment().statusTitle);
                    newMainActivity.shareRideDescription.setText(ManagerHolder.getInstance().getRideManager().getRidePayment().statusBody);
                    newMainActivity.shareRideView.setClickable(true);
                    // Each broadcast sets a new listener, which replaces the previous one.
                    newMainActivity.shareRideView.setOnClickListener(new ShareRideClickListener(newMainActivity));
                } else {
                    newMainActivity.shareRideView.setVisibility(View.GONE);
                }
                SpLogger.logDebug(newMainActivity, "should we draw the route yet?");
                // An empty polyline means no route has been fetched yet, so one is requested.
                // Otherwise the stored polyline is drawn directly.
                if (StringUtils.isEmpty(ManagerHolder.getInstance().getRideManager().getRidePayment().routePolyline)) {
                    SpLogger.logDebug(newMainActivity, "called:" + ManagerHolder.getInstance().getRideManager().getRidePayment().rawStatus);
                    if (ManagerHolder.getInstance().getRideManager().getRidePayment() != null) {
                        // A route is requested only when all four rider points are set. If any is
                        // null, as on a ride that is not shared, the ride's own route is drawn.
                        if (!(ManagerHolder.getInstance().getRideManager().getRidePayment().pickupPointA == null || ManagerHolder.getInstance().getRideManager().getRidePayment().dropoffPointA == null || ManagerHolder.getInstance().getRideManager().getRidePayment().pickupPointB == null || ManagerHolder.getInstance().getRideManager().getRidePayment().dropoffPointB == null)) {
                            // formation must be non-null with at least four characters, or
                            // indexing throws. An 'A' at a position picks rider A's point, and any
                            // other letter picks rider B's.
                            char[] charArray = ManagerHolder.getInstance().getRideManager().getRidePayment().formation.toCharArray();
                            // For example, a formation of "ABBA" gives A's pickup, then B's
                            // pickup, then B's dropoff, then A's dropoff.
                            LatLng pickupSrcLatLng = charArray[0] == 'A' ? ManagerHolder.getInstance().getRideManager().getRidePayment().pickupPointA : ManagerHolder.getInstance().getRideManager().getRidePayment().pickupPointB;
                            LatLng pickupDestLatLng = charArray[1] == 'A' ? ManagerHolder.getInstance().getRideManager().getRidePayment().pickupPointA : ManagerHolder.getInstance().getRideManager().getRidePayment().pickupPointB;
                            LatLng dropOffSrcLatLng = charArray[2] == 'A' ? ManagerHolder.getInstance().getRideManager().getRidePayment().dropoffPointA : ManagerHolder.getInstance().getRideManager().getRidePayment().dropoffPointB;
                            LatLng dropOffDestLatLng = charArray[3] == 'A' ? ManagerHolder.getInstance().getRideManager().getRidePayment().dropoffPointA : ManagerHolder.getInstance().getRideManager().getRidePayment().dropoffPointB;
                            // The request passes the first pickup and the last dropoff ahead of
                            // the second pickup and the first dropoff. The reply reaches
                            // DirectionsCallback, which stores the polyline and draws the route.
                            ManagerHolder.getInstance().getAccount().requestRoute(pickupSrcLatLng, dropOffDestLatLng, pickupDestLatLng, dropOffSrcLatLng, new DirectionsCallback(newMainActivity));
                        } else {
                            // With a point missing, the markers are hidden, the map is cleared and
                            // the route summary is shown instead of a polyline.
                            ManagerHolder.getInstance().getAppState().hideMarkers();
                            ManagerHolder.getInstance().getAppState().clearMap();
                            ManagerHolder.getInstance().getAppState().showMessage(RouteEstimate.routeSummary);
                        }
                    }
                } else {
                    SpLogger.logDebug(newMainActivity, "we draw the route");
                    // Unlike DirectionsCallback, this path does not clear the map and hides the
                    // markers after drawRoute. It also does not catch a NullPointerException from
                    // the marker drawing.
                    ManagerHolder.getInstance().getAppState().showMessage(ManagerHolder.getInstance().getRideManager().getRidePayment().routePolyline);
                    // The match state's coordinates go last to drawRoute, after rider B's and then
                    // rider A's points.
                    LatLng pickupLocation = new LatLng(RideData.matchState.latitude, RideData.matchState.longitude);
                    LatLng pickupLatLng = ManagerHolder.getInstance().getRideManager().getRidePayment().pickupPointB;
                    LatLng dropOffLatLng = ManagerHolder.getInstance().getRideManager().getRidePayment().dropoffPointB;
                    ManagerHolder.getInstance().getAppState().drawRoute(pickupLatLng, dropOffLatLng, ManagerHolder.getInstance().getRideManager().getRidePayment().pickupPointA, ManagerHolder.getInstance().getRideManager().getRidePayment().dropoffPointA, pickupLocation);
                    SpLogger.logDebug(newMainActivity, "clear pickup and dropoff called");
                    ManagerHolder.getInstance().getAppState().hideMarkers();
                    ManagerHolder.getInstance().getAppState().hideLoading();
                    ManagerHolder.getInstance().getAppState().onCameraIdle();
                    newMainActivity.drawPickupMarker();
                    newMainActivity.drawDropoffMarker();
                    newMainActivity.drawSharedRidePickupMarker();
                    SpLogger.logDebug(newMainActivity, "riderB's dropoff is drawed");
                    SpLogger.logDebug(newMainActivity, "riderA's dropoff is drawed");
                }
            }
        } else {
            // The SMS action texts the phoneNo extra through the activity. The rating log below
            // runs for every non-share action, whether it is the SMS action or not.
            if (EventConstants.groupSmsKey.equals(intent.getAction())) {
                NewMainActivity.sendSms(this.activity, intent.getStringExtra("phoneNo"));
            }
            SpLogger.logDebug(this, "EndRideRating receiver fav|block" + RideSurvey.ratingCount + " " + RideSurvey.selectedBetter);
        }
    }
}
