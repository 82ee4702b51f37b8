/*
 * Handles a tap on the profile's request button. It clears the ride request's activity, then
 * either notifies the host through onDriverSelected when the driver has a stampPic, or sets a null
 * ride note for the driver. In both cases it adds the driver as a ride.
 */
package com.galtaLin.views.fragments;

import static com.f.util.SpLogger.logDebug;

import android.app.Activity;
import android.view.View;

import com.f.util.StringUtil;
import com.galtaLin.manager.ManagerHolder;

/**
 * Handles the click on the request driver button.
 */
final class RequestDriverClickListener implements View.OnClickListener {
        RequestDriverClickListener(DriverProfileFragment3 frag) {
            fragment=frag;
        }
        final DriverProfileFragment3 fragment;
        @Override
        public void onClick(View v) {
            logDebug(this, "the Button name is:" + fragment.driver.buttonName);
            ManagerHolder.getInstance().getRideManager().getRideRequest().setActivity((Activity)null);
            // This is the same stampPic test that gave the profile its shareride styling in
            // onCreateView.
            if(!StringUtil.isEmpty(fragment.driver.stampPic)){
                fragment.listener.onDriverSelected(fragment.driver.driverId);
            }else{
                ManagerHolder.getInstance().getRideManager().setRideNote(fragment.driver.driverId, (String)null);
            }
            ManagerHolder.getInstance().getRideManager().addRide(fragment.driver);         
        } 
}
