/*
 * Binds a list of Driver objects to select_driver_list_item rows for choosing a driver. The
 * constructor stores the list and indexes it by driverId. getView reuses rows through a
 * DriverViewHolder kept in each view's tag, then fills the name, car, ETA, price, photos and car
 * color for the driver at that position. Each driver's status picks which ETA, cost, ride-end and
 * unavailable lines show and how faded the row is. Its selected flag, which deselectOthers clears
 * on the other drivers, decides whether the request button and bumper sticker appear. Photo and
 * request taps go to DriverPhotoClickListener and DriverRequestClickListener, which reach the ride
 * manager.
 */
package com.galtaLin.views.fragments.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.f.util.SpLogger;
import com.f.util.StringUtil;
import com.cynerix.libs.util.StringUtils;
import com.cynerix.libs.views.SCButton;
import com.galtaLin.R;
import com.galtaLin.data.Driver;
import com.galtaLin.manager.ManagerHolder;
import com.galtaLin.state.DriverAvailability;
import com.galtaLin.util.AppUtils;
import com.galtaLin.views.fragments.listeners.AddCardFragmentListener2;

import java.util.ArrayList;
import java.util.HashMap;

public final class DriverListAdapter extends ArrayAdapter{
	/**
	 * getView casts this to Activity to get the layout inflater, so the constructor must be given
	 * an Activity or that cast fails.
	 */
	private Context context;
	/**
	 * DriverRequestClickListener reads this and calls onDriverRequested on it for drivers that
	 * have a stampPic.
	 */
	AddCardFragmentListener2 listener;
	/**
	 * The same list that is handed to the ArrayAdapter superclass, so getView and deselectOthers
	 * see the adapter's own items; it holds Driver objects despite the raw type.
	 */
	public ArrayList drivers = null;

	/**
	 * driverIds keeps every driverId in list order, duplicates included; driverById maps each id
	 * to its Driver, and for a repeated id the later entry wins.
	 */
	public ArrayList driverIds;
	public HashMap driverById;

	/**
	 * The indexes are built right after the list is stored, so driverIds and driverById start in
	 * step with drivers.
	 */
	public DriverListAdapter(Context context, ArrayList drivers, AddCardFragmentListener2 listener) {

		super(context, R.layout.select_driver_list_item,drivers);
		this.context = context;
		this.listener = listener;
		this.drivers = drivers;

		driverIds = new ArrayList();
		driverById = new HashMap();
		indexDrivers();
	}

	/**
	 * Appends rather than rebuilds: a second call without clearing lists every id again in
	 * driverIds, while driverById only overwrites its entries. A null list leaves both empty.
	 */
	public void indexDrivers(){
		if(drivers != null){
			for (int i = 0; i < drivers.size(); i++) {
				driverIds.add(((Driver) drivers.get(i)).driverId);
				driverById.put(((Driver)drivers.get(i)).driverId, drivers.get(i));
			}  
		}
	}

	/**
	 * Fades the text lines, the divider and the badge icons to the given alpha, narrowed to float;
	 * the driver photo, vehicle images and request button are left as they are. getView passes 1.0
	 * for available or status-less drivers and 0.5 for unavailable or in-ride ones.
	 */
	private static void setViewAlpha(DriverViewHolder holder, double alpha){
	    float fAlpha = (float) alpha;
		holder.driverName.setAlpha(fAlpha);
		holder.driverCar.setAlpha(fAlpha);
		holder.tripEta.setAlpha(fAlpha);
		holder.tripEtaDesc.setAlpha(fAlpha);
		holder.tripCost.setAlpha(fAlpha);
		holder.tripCostId.setAlpha(fAlpha);
		holder.rideEndEta.setAlpha(fAlpha);
		holder.rideEndDesc.setAlpha(fAlpha);
		holder.favoriteDriver.setAlpha(fAlpha);
		holder.superDriver.setAlpha(fAlpha);
		holder.tripCostDivider.setAlpha(fAlpha);
		holder.driverUnavailable.setAlpha(fAlpha);
		holder.driverUnavailablePullRefresh.setAlpha(fAlpha); 
	}

	// Deselects every driver except the one with the given id;
	// the selection of that driver itself is left unchanged.
	public void deselectOthers(int driverId){
		for(Driver iDriver:(ArrayList<Driver>) drivers){
			if(iDriver.driverId != driverId){
				iDriver.selected = false;
			}
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DriverViewHolder holder = null;
				
		// A new row is inflated with attachToRoot false, since the list adds the row itself, and
		// each child is looked up once into a holder stored as the tag; a recycled row gets its
		// holder back from the tag.
		if(convertView==null){
			LayoutInflater inflater = ((Activity)context).getLayoutInflater();

			convertView = inflater.inflate(R.layout.select_driver_list_item, parent , false);
			holder = new DriverViewHolder(this);
			holder.driverName = (TextView)convertView.findViewById(R.id.driver_name);
			holder.driverCar = (TextView)convertView.findViewById(R.id.driver_car);
			holder.tripCost = (TextView)convertView.findViewById(R.id.trip_cost);
			holder.tripEta = (TextView)convertView.findViewById(R.id.trip_eta);
			holder.tripCostId = (TextView)convertView.findViewById(R.id.trip_cost_id);
			holder.tripEtaDesc = (TextView)convertView.findViewById(R.id.trip_eta_desc);
			holder.rideEndEta = (TextView)convertView.findViewById(R.id.ride_end_eta);
			holder.rideEndDesc = (TextView)convertView.findViewById(R.id.ride_end_desc);
			holder.driverUnavailable = (TextView)convertView.findViewById(R.id.driver_unavailable);
			holder.driverUnavailablePullRefresh = (TextView)convertView.findViewById(R.id.driver_unavailable_pull_refresh);
			holder.bumperSticker = ((TextView)convertView.findViewById(R.id.bumper_sticker));
			holder.bumperStickerTail = ((ImageView)convertView.findViewById(R.id.bumper_sticker_tail));
			holder.driverIcon = (ImageView)convertView.findViewById(R.id.driver_icon);
			holder.shimBackground = (ImageView)convertView.findViewById(R.id.shim_backgroundlayer);
			holder.favoriteDriver = (ImageView)convertView.findViewById(R.id.favorite_driver);
			holder.superDriver = (ImageView)convertView.findViewById(R.id.super_driver);
			holder.requestButton = (SCButton)convertView.findViewById(R.id.selected_driver);
			holder.vehicleBackground = (ImageView)convertView.findViewById(R.id.vechicle_background);
			holder.vehicleBackgroundColor = (ImageView)convertView.findViewById(R.id.vechicle_background_color);
			holder.backgroundShim = convertView.findViewById(R.id.background_shim);
			holder.tripCostDivider = convertView.findViewById(R.id.trip_cost_divider);
			convertView.setTag(holder);
		}else {
			holder = (DriverViewHolder)convertView.getTag();
		}
		
		
		// A position past the end of drivers returns the view without binding, so it keeps
		// whatever it showed before.
		if( position < drivers.size() ){
			Driver driverObject = (Driver) drivers.get(position);
			SpLogger.logDebug(this,"The DriverObject is:" + driverObject);

			// The part of name before the first space, used as the fallback label and in the
			// default button text; a name with no space is used whole, and a null name throws
			// here.
			String firstName = driverObject.name.split(" ")[0];
			// The stamp image is loaded into shimBackground only for an AVALIABLE driver with a
			// stampPic; all other rows hide it here, though the selection block below may show it
			// again.
			if((!StringUtil.isEmpty(driverObject.stampPic)) && (DriverAvailability.AVALIABLE.equals(driverObject.status))){
				SpLogger.logDebug( this, "stampImage url is: " + driverObject.stampPic );
				holder.shimBackground.setVisibility(View.VISIBLE);
				ManagerHolder.getInstance().getAccount().loadImage(driverObject.stampPic, holder.shimBackground);
			}else{
				holder.shimBackground.setVisibility(View.GONE);
			}

			if(StringUtil.isEmpty(driverObject.displayName)){
				holder.driverName.setText(firstName);
			}else{
				holder.driverName.setText(driverObject.displayName);
			}

			// Only a four-digit year is shown, as an apostrophe, its last two digits and a space:
			// 2014 becomes "'14 ", while 0, whose string is "0", gives an empty prefix.
			String carYear = "";
			if (Integer.toString(driverObject.carYear).length()==4) {
				carYear = "'" + Integer.toString(driverObject.carYear).trim().substring(2) + " ";
			}

			if(driverObject.favorite){
				holder.favoriteDriver.setVisibility(View.VISIBLE);
			}else{
				holder.favoriteDriver.setVisibility(View.GONE);
			}
			// The prefix, make and model form one upper-cased line, e.g. "'14 " + "Make" + " " +
			// "Model" shows "'14 MAKE MODEL".
			String carString = carYear+driverObject.carMake+" "+ driverObject.carModel;
			holder.driverCar.setText(carString.toUpperCase());

			holder.tripEta.setText("" + driverObject.pickupEta);
			holder.tripCost.setText("" + driverObject.price);
			
			// A price of 100 or more widens the cost container to 70 dp, converted with the
			// display density (140 px at density 2.0), and sets its margins to zero.
			if (driverObject.price >= 100) {
				float scale = getContext().getResources().getDisplayMetrics().density; 
				LinearLayout costLine = (LinearLayout) convertView.findViewById(R.id.trip_cost_container);
				ViewGroup.LayoutParams layoutParams = costLine.getLayoutParams();
				layoutParams.width = (int)(70 * scale);
				costLine.setLayoutParams(layoutParams);
				ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) costLine.getLayoutParams();
				marginParams.setMargins(0, 0, 0, 0);
				costLine.setLayoutParams(marginParams);
			}

			SpLogger.logDebug(this,"Driver photo url:" +driverObject.photoUrl);
			SpLogger.logDebug(this,"Vehicle photo url:" +driverObject.vehiclePicUrl);

			if(StringUtil.isEmpty(driverObject.buttonName)){
				holder.requestButton.setText("Request " + firstName);
			}else{
				holder.requestButton.setText(driverObject.buttonName);
			}
			// The placeholders are set before the loads, so a recycled row stops showing the
			// previous driver's pictures until loadImage replaces them.
			holder.driverIcon.setImageResource(R.drawable.user_placeholder);
			holder.vehicleBackground.setImageResource(R.drawable.list_icon_vehicle);

			ManagerHolder.getInstance().getAccount().loadImage(driverObject.driverId, driverObject.photoUrl, driverObject.imageTimestamp, null, holder.driverIcon, true);
			ManagerHolder.getInstance().getAccount().loadImage(driverObject.driverId, driverObject.vehiclePicUrl, driverObject.imageTimestamp, holder.vehicleBackground, null, true, false);


			// New listeners are attached on every bind, so the photo and button of a recycled row
			// act on the driver now at this position, not on the one it showed before.
			holder.driverIcon.setOnClickListener(new DriverPhotoClickListener(this,driverObject));

			holder.requestButton.setOnClickListener(new DriverRequestClickListener(this,driverObject));

			// carColor is lower-cased and compared with eleven names; a null carColor throws, and
			// a color that matches none of them leaves the view's existing background color.
			String color = driverObject.carColor.toLowerCase();
			ImageView vehicleBackgroundColor = holder.vehicleBackgroundColor;
			SpLogger.logDebug(this,"set Color:" + color);
			if("red".equals(color)){
				vehicleBackgroundColor.setBackgroundColor(context.getResources().getColor(R.color.car_shim_red));
			}else if("yellow".equals(color)){
				vehicleBackgroundColor.setBackgroundColor(context.getResources().getColor(R.color.car_shim_yellow));
			}else if("silver".equals(color)){
				vehicleBackgroundColor.setBackgroundColor(context.getResources().getColor(R.color.car_shim_silver));
			}else if("purple".equals(color)){
				SpLogger.logDebug(this,"set Color to purple");
				vehicleBackgroundColor.setBackgroundColor(context.getResources().getColor(R.color.car_shim_purple));
			}else if("orange".equals(color)){
				SpLogger.logDebug(this,"set Color to orange");
				vehicleBackgroundColor.setBackgroundColor(context.getResources().getColor(R.color.car_shim_orange));
			}else if("green".equals(color)){
				vehicleBackgroundColor.setBackgroundColor(context.getResources().getColor(R.color.car_shim_green));
			}else if("gray".equals(color)){
				vehicleBackgroundColor.setBackgroundColor(context.getResources().getColor(R.color.car_shim_gray));
			}else if("gold".equals(color)){
				SpLogger.logDebug(this,"set Color to gold");
				vehicleBackgroundColor.setBackgroundColor(context.getResources().getColor(R.color.car_shim_gold));
			}else if("blue".equals(color)){
				vehicleBackgroundColor.setBackgroundColor(context.getResources().getColor(R.color.car_shim_blue));
			}else if("black".equals(color)){
				vehicleBackgroundColor.setBackgroundColor(context.getResources().getColor(R.color.car_shim_black));
			}else if("brown".equals(color)){
				vehicleBackgroundColor.setBackgroundColor(context.getResources().getColor(R.color.car_shim_brown));
			} 

			SpLogger.logDebug(this,"isAvailable:" + driverObject.available);
			// Status decides which lines show and the row's alpha. A null status shows the ETA and
			// cost lines, hides the ride-end fields and restores full alpha.
			if(driverObject.status != null){
				// A status other than the three cases below changes nothing, so the row keeps the
				// visibilities and alpha it had from its last bind.
				switch(driverObject.status){
					// Same layout as a null status: the ETA and cost lines show, while the
					// unavailable text, the ride-end fields and backgroundShim are hidden.
					case AVALIABLE:
						holder.backgroundShim.setVisibility(View.GONE);
						convertView.findViewById(R.id.driver_unavailable_pull_refresh).setVisibility(View.GONE);
						convertView.findViewById(R.id.driver_unavailable).setVisibility(View.GONE);
						convertView.findViewById(R.id.trip_eta_desc).setVisibility(View.VISIBLE);
						convertView.findViewById(R.id.trip_eta).setVisibility(View.VISIBLE);
						convertView.findViewById(R.id.trip_cost_divider).setVisibility(View.VISIBLE);
						convertView.findViewById(R.id.trip_cost_id).setVisibility(View.VISIBLE);
						convertView.findViewById(R.id.trip_cost).setVisibility(View.VISIBLE);
						convertView.findViewById(R.id.ride_end_desc).setVisibility(View.GONE);
						convertView.findViewById(R.id.ride_end_eta).setVisibility(View.GONE);
						setViewAlpha(holder, 1.0);
						break;
						
					// Shows only the unavailable text, clears the image in shimBackground and
					// fades the row; driverIcon is brought to the front among its siblings so it
					// stays above the backgroundShim made visible here.
					case UNAVALIABLE:
						holder.backgroundShim.setVisibility(View.VISIBLE);
						holder.driverIcon.bringToFront();
						SpLogger.logDebug(this,"In Unvaliable state");
						holder.shimBackground.setImageDrawable(null);
						convertView.findViewById(R.id.driver_unavailable_pull_refresh).setVisibility(View.VISIBLE);
						convertView.findViewById(R.id.driver_unavailable).setVisibility(View.VISIBLE);
						convertView.findViewById(R.id.trip_eta_desc).setVisibility(View.GONE);
						convertView.findViewById(R.id.trip_eta).setVisibility(View.GONE);
						convertView.findViewById(R.id.trip_cost_divider).setVisibility(View.GONE);
						convertView.findViewById(R.id.trip_cost_id).setVisibility(View.GONE);
						convertView.findViewById(R.id.trip_cost).setVisibility(View.GONE);
						convertView.findViewById(R.id.ride_end_desc).setVisibility(View.GONE);
						convertView.findViewById(R.id.ride_end_eta).setVisibility(View.GONE);

						setViewAlpha(holder, 0.5);
						break;
						
					// Like UNAVALIABLE, this shows backgroundShim, raises driverIcon and fades the
					// row to 0.5, and it always hides the ETA line; driverIndex then chooses
					// between the unavailable text and the ride-end line.
					case IN_RIDE:
						holder.backgroundShim.setVisibility(View.VISIBLE);
						holder.driverIcon.bringToFront();
						SpLogger.logDebug(this,"In Ride state");
						convertView.findViewById(R.id.trip_eta_desc).setVisibility(View.GONE);
						convertView.findViewById(R.id.trip_eta).setVisibility(View.GONE);

						// Zero counts as usable: only a driverIndex below 0 takes this branch, and
						// the other branch writes AppUtils.secondsToMinutes(driverIndex) followed
						// by " min." into ride_end_eta.
						if(driverObject.driverIndex < 0){ // If we dont have a proper estimatedNextAvailabile Time
							convertView.findViewById(R.id.driver_unavailable).setVisibility(View.VISIBLE);
							convertView.findViewById(R.id.driver_unavailable_pull_refresh).setVisibility(View.VISIBLE);

							// If Driver In_Ride, Driver_unavailable, and no ETA, then do not show trip line.
							convertView.findViewById(R.id.trip_cost_id).setVisibility(View.GONE);
							convertView.findViewById(R.id.trip_cost).setVisibility(View.GONE);
							convertView.findViewById(R.id.trip_cost_divider).setVisibility(View.GONE);
							convertView.findViewById(R.id.ride_end_desc).setVisibility(View.GONE);
							convertView.findViewById(R.id.ride_end_eta).setVisibility(View.GONE);

							convertView.findViewById(R.id.trip_cost_id).setVisibility(View.GONE);
							convertView.findViewById(R.id.trip_cost).setVisibility(View.GONE);
							convertView.findViewById(R.id.trip_cost_divider).setVisibility(View.GONE);
						}else{
							convertView.findViewById(R.id.driver_unavailable).setVisibility(View.GONE);
							convertView.findViewById(R.id.driver_unavailable_pull_refresh).setVisibility(View.GONE);

							// Else show trip line with ETA.
							convertView.findViewById(R.id.trip_cost_id).setVisibility(View.VISIBLE);
							convertView.findViewById(R.id.trip_cost).setVisibility(View.VISIBLE);
							convertView.findViewById(R.id.trip_cost_divider).setVisibility(View.VISIBLE);
							convertView.findViewById(R.id.ride_end_desc).setVisibility(View.VISIBLE);
							convertView.findViewById(R.id.ride_end_eta).setVisibility(View.VISIBLE);
							((TextView) convertView.findViewById(R.id.ride_end_eta)).setText(String.valueOf(AppUtils.secondsToMinutes(driverObject.driverIndex) + " min."));
						}
						setViewAlpha(holder, 0.5);
						break;
				};
			}else{
				SpLogger.logDebug(this,"In else state");
				holder.backgroundShim.setVisibility(View.GONE);
				convertView.findViewById(R.id.driver_unavailable_pull_refresh).setVisibility(View.GONE);
				convertView.findViewById(R.id.driver_unavailable).setVisibility(View.GONE);
				convertView.findViewById(R.id.trip_eta_desc).setVisibility(View.VISIBLE);
				convertView.findViewById(R.id.trip_eta).setVisibility(View.VISIBLE);
				convertView.findViewById(R.id.trip_cost_divider).setVisibility(View.VISIBLE);
				convertView.findViewById(R.id.trip_cost_id).setVisibility(View.VISIBLE);
				convertView.findViewById(R.id.trip_cost).setVisibility(View.VISIBLE);
				convertView.findViewById(R.id.ride_end_desc).setVisibility(View.GONE);
				convertView.findViewById(R.id.ride_end_eta).setVisibility(View.GONE);
				setViewAlpha(holder, 1.0);
			}

			// Runs after the status block, so a selected row always gets backgroundShim visible,
			// even when AVALIABLE or a null status hid it; the request button shows only on
			// selected rows.
			if (driverObject.selected) {
				SpLogger.logDebug( this, driverObject.name + " is " + driverObject.selected );
				holder.backgroundShim.setVisibility(View.VISIBLE);
				if(StringUtils.isEmpty( driverObject.bumperSticker )) {
					holder.bumperSticker.setVisibility(View.GONE);
					holder.bumperStickerTail.setVisibility(View.GONE);
				}else {
					holder.bumperSticker.setText(driverObject.bumperSticker);
					holder.bumperSticker.setVisibility(View.VISIBLE);
					holder.bumperStickerTail.setVisibility(View.VISIBLE);
				}

				holder.requestButton.setVisibility(View.VISIBLE);
				// For a driver with a stampPic, selection decides the stamp: selected hides
				// shimBackground and unselected shows it, overriding the status block even for
				// drivers that are not AVALIABLE.
				if(! StringUtil.isEmpty(driverObject.stampPic) ){
					holder.shimBackground.setVisibility(View.GONE);
				}
			} else{
				SpLogger.logDebug( this, driverObject.name + " is " + driverObject.selected );
				holder.bumperSticker.setVisibility(View.GONE);
				holder.bumperStickerTail.setVisibility(View.GONE);
				holder.requestButton.setVisibility(View.GONE);
				if(! StringUtil.isEmpty(driverObject.stampPic) ){
					holder.shimBackground.setVisibility(View.VISIBLE);
				}
			}
		}
		
		return convertView;
	}

}
