/*
 * Shows one driver's profile: photo, vehicle picture, first name, start date with response rate,
 * ride-count band, vehicle description, plate, bumper sticker and rating percentages. onCreateView
 * inflates the layout and reads driverId back from the arguments. It then binds a Driver passed to
 * the constructor at once, or shows a loading dialog and asks the ride manager to fetch one, and
 * DriverProfileCallback binds it when the reply arrives. When built with requestButton true, it
 * also fills the ETA and cost boxes and, for an available driver, shows a request button handled
 * by RequestDriverClickListener. onAttach requires the host to implement AddCardFragmentListener2,
 * which that listener calls.
 */
package com.galtaLin.views.fragments;

import static com.f.util.SpLogger.logDebug;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynerix.libs.views.BaseFragment;
import com.cynerix.libs.views.SCButton;
import com.cynerix.libs.views.SCTextView;
import com.cynerix.libs.util.StringUtils;
import com.f.util.StringUtil;
import com.galtaLin.R;
import com.galtaLin.data.AccountSession;
import com.galtaLin.data.Driver;
import com.galtaLin.manager.ManagerHolder;
import com.galtaLin.state.DriverAvailability;
import com.galtaLin.util.DriverCarouselKeys;
import com.galtaLin.views.LoadingDialog;
import com.galtaLin.views.fragments.listeners.AddCardFragmentListener2;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * This class is the driver profile page.
 */
public final class DriverProfileFragment3 extends BaseFragment  {
    
    /**
     * Each instance holds the views it inflated, so bindDriver writes to this fragment's own
     * profile.
     */
    private TextView rideCompleteText, vehicleInfoText, vehicleLicenseText, bumperStickerText, awesomeRateText, positiveRateText;
    private SCTextView etaText, tripCostText;
    private ImageView profilePic, vehiclePic;
    private TextView driverNameText, membershipStatusText;
  
    /**
     * Static, so one value is shared by every profile instance; onCreateView sets it to true when
     * recentIds contains driverId.
     */
    private static boolean isFavorite = false;
    private SCButton selectedDriverButton;
    private int pendingId;
    private static boolean isDriverLoaded = false;
    /**
     * Null until the three-argument constructor supplies it or DriverProfileCallback assigns the
     * fetched one; bindDriver and the request button both read it.
     */
    Driver driver;
    /**
     * Read back from the arguments in onCreateView and used both as the fetch key and for the
     * recentIds check.
     */
    int driverId;
    /**
     * Holds the dialog shown while a fetch runs; DriverProfileCallback dismisses it on success and
     * on error.
     */
    LoadingDialog loadingDialog;
    /**
     * Set in onAttach; RequestDriverClickListener calls onDriverSelected on it.
     */
    AddCardFragmentListener2 listener;
    private SCTextView bodyText;
    private SCTextView dollarSignText;
    /**
     * Set by the three-argument constructor for that instance only; one made with the empty
     * constructor shows no request button.
     */
    private boolean showRequestButton = false;
    
    private static Handler handler = new Handler();
    private static Runnable pendingRunnable = null;
    
    // Required empty public constructor
    public DriverProfileFragment3() {
        // need for fragments
    }
    
    /**
     * The id is kept in the arguments too, so a fragment recreated through the empty constructor
     * fetches the same driver. Its driver is null and it shows no request button.
     */
    public DriverProfileFragment3(int driverId, Driver driver, boolean requestButton) {
        this.driverId = driverId;
        this.driver = driver;
        showRequestButton = requestButton;
        Bundle args = new Bundle();
        args.putInt(DriverCarouselKeys.driverIdKey, driverId);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        logDebug(this, "DebugU: ------onCreateView-----");
        // The arguments win over the field, so a fragment rebuilt through the empty constructor
        // still knows its driver; with no arguments driverId stays 0.
        if (getArguments() != null)
            driverId = getArguments().getInt(DriverCarouselKeys.driverIdKey);
        View initView = inflater.inflate(R.layout.marketplace_driver_profile, container, false);
        logDebug(this, "DebugU: ------initView-----");
        
        profilePic = (ImageView) initView.findViewById(R.id.profilePic);
        
        // The ETA, cost and request button are only shown when a request button was asked for
        if(showRequestButton){
            logDebug(this,"set up the request button");
            initView.findViewById(R.id.profileETA_container).setVisibility(View.VISIBLE);
            initView.findViewById(R.id.profileCost_container).setVisibility(View.VISIBLE);
            etaText = (SCTextView) initView.findViewById(R.id.profileETA);
            tripCostText = (SCTextView) initView.findViewById(R.id.profileTripCost);
            bodyText = (SCTextView) initView.findViewById(R.id.body);
            dollarSignText = (SCTextView) initView.findViewById(R.id.dollarSign);
             
            // This branch dereferences driver with no null check, so requestButton true must come
            // with a non-null driver from the constructor.
            logDebug(this, "DirverObject is:" + driver.toString());
            logDebug(this, "eta found:" + driver.pickupEta);
            logDebug(this, "trip cost:" + driver.price);
            
            // ETA and price are ints and are shown as plain numbers; for example, a price of 12
            // shows "12" beside the dollar sign view.
            etaText.setText(Integer.toString(driver.pickupEta));
            tripCostText.setText(Integer.toString(driver.price));
            
            selectedDriverButton = (SCButton) initView.findViewById(R.id.selected_driver);
            // The button keeps its layout visibility unless the status is
            // DriverAvailability.AVALIABLE, but its text is still set below in every case.
            if(driver.status == DriverAvailability.AVALIABLE){
                selectedDriverButton.setVisibility(View.VISIBLE);
                // set the click listener for the request button
                selectedDriverButton.setOnClickListener(new RequestDriverClickListener(this));
            }
            
            // A non-empty stampPic switches the cost box to the shareride background, colors and
            // body text. The same test in RequestDriverClickListener chooses between
            // onDriverSelected and setRideNote.
            if(!StringUtil.isEmpty(driver.stampPic)) {
                initView.findViewById(R.id.profileCost_container).setBackgroundResource(R.drawable.shareride_profile_select_background);
                tripCostText.setTextColor(getResources().getColor(R.color.shareride_price));
                bodyText.setText(R.string.shareride_profile_body);
                dollarSignText.setTextColor(getResources().getColor(R.color.shareride_other_text));
                bodyText.setTextColor(getResources().getColor(R.color.shareride_other_text));
            }
            
            // Takes the first token of the name split on single spaces, so "First Last" gives
            // "First" and a default label of "Request First"; a non-empty buttonName replaces that
            // label.
            String buttonTitle = driver.name.split(" ")[0];
            // Set the request button name
            if(StringUtil.isEmpty(driver.buttonName)){
                selectedDriverButton.setText("Request " + buttonTitle);
            }else{
                logDebug(this, "buttonName is:" + driver.buttonName);
                selectedDriverButton.setText(driver.buttonName);
            }
        }
        
       
        vehiclePic = (ImageView) initView.findViewById(R.id.vehiclePic);
        driverNameText = (TextView) initView.findViewById(R.id.driverName);
        membershipStatusText = (TextView) initView.findViewById(R.id.membershipStatus);
        rideCompleteText = (TextView) initView.findViewById(R.id.rideComplete);
        bumperStickerText = (TextView) initView.findViewById(R.id.driver_bumper_sticker_msg);
        vehicleInfoText = (TextView) initView.findViewById(R.id.vehicleInfo);
        vehicleLicenseText = (TextView) initView.findViewById(R.id.vehicleLicense);
        awesomeRateText = (TextView) initView.findViewById(R.id.awesome_rate);
        positiveRateText = (TextView) initView.findViewById(R.id.positive_rate);
        
        
        
        logDebug(this, "called:" + pendingId + " object:" + driver);
        
        logDebug(this, "DebugU: fav stuff " + AccountSession.recentIds.toString() + "|" + AccountSession.recentIds.contains(driverId));
        
        // Membership in recentIds marks this driver as a favorite.
        if (AccountSession.recentIds.contains(driverId))
            isFavorite = true;
        // The view references found above must exist before binding, so binding happens here or
        // later in DriverProfileCallback, never before inflation.
        if (driver != null) {
            bindDriver();
        } else {
            // A dialog left from an earlier onCreateView on this instance is dismissed before the
            // field is overwritten, so none is left showing without a reference.
            if (loadingDialog != null)
                loadingDialog.dismiss();
            loadingDialog = LoadingDialog.show(getActivity(), "");
            
            // The callback looks up the reply under this same driverId, then binds and dismisses
            // the dialog.
            ManagerHolder.getInstance().getRideManager().fetchRide(driverId, new DriverProfileCallback(this));
        }
        return initView;
    }

    @Override
    public void onAttach(Activity activity) {
        logDebug(this, "DebugU: ------onAttach-----");
        super.onAttach(activity);
        // Fails at attach with a ClassCastException when the host does not implement
        // AddCardFragmentListener2, instead of failing later at the first request tap.
        try {
            listener = (AddCardFragmentListener2) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement AddCardFragmentListener");
        }
    }

    /**
     * Binds driver to the UI of the driver profile fragment;
     */
    final void bindDriver() {
        // Reads only from driver and writes to views found in onCreateView, so it needs both a
        // non-null driver and a completed onCreateView.
        logDebug(this, "called:" + driver);
               
        // Both images are keyed by driverId and imageTimestamp and load straight into the two
        // ImageViews.
        ManagerHolder.getInstance().getAccount().loadImage(driver.driverId, driver.photoUrl, driver.imageTimestamp, profilePic, null, false);
        ManagerHolder.getInstance().getAccount().loadImage(driver.driverId, driver.vehiclePicUrl, driver.imageTimestamp, vehiclePic, null, false, false);
        // bind the text views with text
        
        // sets the first name of the driver
        String driverName = driver.name.split(" ")[0];
        driverNameText.setText(driverName);
        
        // set the conditions for the membership text
        Date date = new Date(driver.startTimestamp * 1000L); // *1000 is to convert seconds to milliseconds
        // The doubled quote is a literal apostrophe, so the text is a short month name, an
        // apostrophe and the last two digits of the year, in the default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("MMM ''yy"); // the format of your date
        String formattedDate = sdf.format(date); // set how you want to display the start date.
        // acceptanceRate is printed as is, followed by "% Response Rate" on a second line.
        membershipStatusText.setText("Tandem driver since " + formattedDate + "\n"+ driver.acceptanceRate + "% Response Rate");
        
        String rideCompleteString;
        // Bands are tested from the top down, so the first match wins: 1500 rides gives
        // "thousands", 150 gives "hundreds", 12 gives "dozens", and 11 or 0 gives "New Driver".
        if(driver.ridesTotal >= 1000){
            rideCompleteString = "Complete thousands of rides";
        }else if(driver.ridesTotal >= 100){
            rideCompleteString = "Complete hundreds of rides";
        }else if(driver.ridesTotal >= 12){
            rideCompleteString = "Complete dozens of rides";
        }else{
            // the driver has lest than 12 rides complete or does not have any
            rideCompleteString = "New Driver";
        }
        rideCompleteText.setText(rideCompleteString);
        
        // Set the vehicle make and year name text view
        String yearStr;
        
        // Only a four-digit year is shortened, so 2014 becomes "'14". Any other length, including
        // 0, leaves the year blank, and the description then starts with a space.
        if (Integer.toString(driver.carYear).length() == 4)
            yearStr = "'" + Integer.toString(driver.carYear).trim().substring(2);
        else
            yearStr = "";
        // Year, color, make and model are joined with single spaces, and the whole string is
        // upper-cased.
        String vehicleInfo = yearStr + " " + driver.carColor + " " + driver.carMake + " " + driver.carModel;
        vehicleInfoText.setText(vehicleInfo.toUpperCase());
        
        // Set the vehicle license plate text view
        logDebug(this, "Driver liscense is :"+driver.licensePlate);
        // An empty plate hides the view instead of showing blank text; a non-empty plate is
        // upper-cased.
        if(StringUtils.isEmpty(driver.licensePlate)){
            vehicleLicenseText.setVisibility(View.GONE);
        }else{
            vehicleLicenseText.setText(driver.licensePlate.toUpperCase());
        }
        
        bumperStickerText.setText(driver.bumperSticker);	
        
        logDebug(this, "awesome rate:" + driver.awesomePercent + "%");
        logDebug(this, "acceptance rate:" + driver.acceptanceRate + "%");
        logDebug(this, "good rate:" + driver.goodPercent + "%");
        
        awesomeRateText.setText(driver.awesomePercent + "%");
        // The positive rate is the plain sum of the two percentages, so 70 awesome and 20 good
        // shows "90%".
        int positiveRate = (driver.awesomePercent + driver.goodPercent);
        logDebug(this, "positive rate:" + positiveRate + "%");
        positiveRateText.setText(positiveRate + "%");
    } // end bindDriver
   
}
