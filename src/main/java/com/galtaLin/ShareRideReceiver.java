package com.galtaLin;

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
 * SMS action dials the number from the "phoneNo" extra.
 */
final class ShareRideReceiver extends BroadcastReceiver {
    final NewMainActivity activity;

    ShareRideReceiver(NewMainActivity newMainActivity) {
        this.activity = newMainActivity;
    }

    public final void onReceive(Context context, Intent intent) {
        if (AppConstants.updateShareRideAction.equals(intent.getAction())) {
            SpLogger.logDebug(this, "Received a action share ride broadcast" + ManagerHolder.getInstance().getRideManager().getRideSettings().isRideActive());
            NewMainActivity newMainActivity = this.activity;
            SpLogger.logDebug(newMainActivity, "called");
            // Acts only when a ride payment exists and the ride is active. Otherwise the
            // share-ride broadcast changes nothing.
            if (!(ManagerHolder.getInstance().getRideManager().getRidePayment() == null || !ManagerHolder.getInstance().getRideManager().getRideSettings().isRideActive())) {
                SpLogger.logDebug(newMainActivity, "data is updated:" + ManagerHolder.getInstance().getRideManager().getRidePayment().sharing);
                newMainActivity.showDriverProfileHorizontal();
                if (ManagerHolder.getInstance().getRideManager().getRidePayment().sharing) {
                    // 0 is View.VISIBLE and 8 is View.GONE. The share panel is shown and clickable
                    // only while sharing is true.
                    newMainActivity.shareRideView.setVisibility(0);
                    newMainActivity.shareRideIcon.setImageResource(R.drawable.icon_ridesharing_on);
                    newMainActivity.shareRideTitle.setText(ManagerHolder.getInstance().getRideManager().getRidePayment().shareTitle);
                    newMainActivity.shareRideSubtitle.setText(ManagerHolder.getInstance().getRideManager().getRidePayment().shareSubtitle);
                    newMainActivity.shareRideView.setClickable(true);
                    newMainActivity.shareRideView.setOnClickListener(new ShareRideClickListener(newMainActivity));
                } else {
                    newMainActivity.shareRideView.setVisibility(8);
                }
                SpLogger.logDebug(newMainActivity, "should we draw the route yet?");
                // With no stored polyline, a route is requested and DirectionsCallback draws it
                // when the request finishes. With a stored polyline, the route is drawn right away
                // below.
                if (StringUtils.isEmpty(ManagerHolder.getInstance().getRideManager().getRidePayment().routePolyline)) {
                    SpLogger.logDebug(newMainActivity, "called:" + ManagerHolder.getInstance().getRideManager().getRidePayment().shareInfo);
                    if (ManagerHolder.getInstance().getRideManager().getRidePayment() != null) {
                        // A route is requested only when all four rider points are set. If any is
                        // null, nothing is requested or drawn.
                        if (!(ManagerHolder.getInstance().getRideManager().getRidePayment().riderAPickup == null || ManagerHolder.getInstance().getRideManager().getRidePayment().riderADropoff == null || ManagerHolder.getInstance().getRideManager().getRidePayment().riderBPickup == null || ManagerHolder.getInstance().getRideManager().getRidePayment().riderBDropoff == null)) {
                            // stopOrder must be non-null with at least four characters, or
                            // indexing throws. An 'A' at a position picks rider A's point, and any
                            // other letter picks rider B's.
                            char[] charArray = ManagerHolder.getInstance().getRideManager().getRidePayment().stopOrder.toCharArray();
                            LatLng pickupSrcLatLng = charArray[0] == 'A' ? ManagerHolder.getInstance().getRideManager().getRidePayment().riderAPickup : ManagerHolder.getInstance().getRideManager().getRidePayment().riderBPickup;
                            LatLng pickupDestLatLng = charArray[1] == 'A' ? ManagerHolder.getInstance().getRideManager().getRidePayment().riderADropoff : ManagerHolder.getInstance().getRideManager().getRidePayment().riderBPickup;
                            LatLng dropOffSrcLatLng = charArray[2] == 'A' ? ManagerHolder.getInstance().getRideManager().getRidePayment().riderADropoff : ManagerHolder.getInstance().getRideManager().getRidePayment().riderBDropoff;
                            LatLng dropOffDestLatLng = charArray[3] == 'A' ? ManagerHolder.getInstance().getRideManager().getRidePayment().riderADropoff : ManagerHolder.getInstance().getRideManager().getRidePayment().riderBDropoff;
                            // The four points are not passed in declaration order. The first
                            // pickup and the last dropoff come first, and the two middle stops
                            // follow.
                            ManagerHolder.getInstance().getAccount().requestRoute(pickupSrcLatLng, dropOffDestLatLng, pickupDestLatLng, dropOffSrcLatLng, new DirectionsCallback(newMainActivity));
                        }
                    } else if (ManagerHolder.getInstance().getRideManager().getRidePayment() == null) {
                        ManagerHolder.getInstance().getAppState().showRideEnded();
                        ManagerHolder.getInstance().getAppState().clearMap();
                        ManagerHolder.getInstance().getAppState().drawPolyline(RouteEstimate.routeSummary);
                    }
                } else {
                    SpLogger.logDebug(newMainActivity, "we draw the route");
                    ManagerHolder.getInstance().getAppState().drawPolyline(ManagerHolder.getInstance().getRideManager().getRidePayment().routePolyline);
                    // The current pickup marker position comes from the match state's latitude and
                    // longitude, not from the payment.
                    LatLng pickupLocation = new LatLng(RideData.matchState.latitude, RideData.matchState.longitude);
                    LatLng pickupLatLng = ManagerHolder.getInstance().getRideManager().getRidePayment().riderBPickup;
                    LatLng dropOffLatLng = ManagerHolder.getInstance().getRideManager().getRidePayment().riderBDropoff;
                    ManagerHolder.getInstance().getAppState().drawPickupAndDropoff(pickupLatLng, dropOffLatLng, ManagerHolder.getInstance().getRideManager().getRidePayment().riderAPickup, ManagerHolder.getInstance().getRideManager().getRidePayment().riderADropoff, pickupLocation);
                    SpLogger.logDebug(newMainActivity, "clear pickup and dropoff called");
                    ManagerHolder.getInstance().getAppState().showRideEnded();
                    ManagerHolder.getInstance().getAppState().hideLoading();
                    ManagerHolder.getInstance().getAppState().showError();
                    newMainActivity.drawPickupMarker();
                    newMainActivity.drawDropoffMarker();
                    newMainActivity.drawSharedRidePickupMarker();
                    SpLogger.logDebug(newMainActivity, "riderB's dropoff is drawed");
                    SpLogger.logDebug(newMainActivity, "riderA's dropoff is drawed");
                }
            }
        } else {
            if (EventConstants.groupSmsKey.equals(intent.getAction())) {
                NewMainActivity.dialNumber(this.activity, intent.getStringExtra("phoneNo"));
            }
            // Logged for every action other than the share-ride update, including the group SMS
            // action.
            SpLogger.logDebug(this, "EndRideRating receiver fav|block" + RideSurvey.ratingCount + " " + RideSurvey.selectedBetter);
        }
    }
}
