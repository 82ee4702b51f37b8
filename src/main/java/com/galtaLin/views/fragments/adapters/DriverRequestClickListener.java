/*
 * Handles a row's request button. For a driver with a stampPic, it passes the driverId to the
 * adapter listener's onDriverRequested; otherwise it sets that driver's ride note to null. Either
 * way, it then passes the driver to the ride manager's addRide.
 */
package com.galtaLin.views.fragments.adapters;

import android.view.View;

import com.f.util.StringUtil;
import com.galtaLin.data.Driver;
import com.galtaLin.manager.ManagerHolder;

final class DriverRequestClickListener implements View.OnClickListener{
	
	private final DriverListAdapter adapter;
	private final Driver driver;
	
	DriverRequestClickListener(DriverListAdapter driverListAdapter, Driver driverObject){
		this.adapter = driverListAdapter;
		this.driver = driverObject;
	}
	@Override
	public final void onClick(View v) {
		if(!StringUtil.isEmpty(driver.stampPic)){
			adapter.listener.onDriverRequested( driver.driverId );
		}else{
			ManagerHolder.getInstance().getRideManager().setRideNote( driver.driverId, null );
		}
		ManagerHolder.getInstance().getRideManager().addRide( driver );
	}
}
