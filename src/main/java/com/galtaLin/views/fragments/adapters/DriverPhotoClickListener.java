/*
 * Tapping a driver's photo in a DriverListAdapter row hands that driver and its driverId to the
 * ride manager's setRide. Each bind creates a new listener for the row's current driver.
 */
package com.galtaLin.views.fragments.adapters;

import android.view.View;

import com.galtaLin.data.Driver;
import com.galtaLin.manager.ManagerHolder;

final class DriverPhotoClickListener implements View.OnClickListener{

	private final DriverListAdapter adapter;
	private final Driver driver;
	DriverPhotoClickListener(DriverListAdapter driverListAdapter, Driver driverObject){
		this.adapter = driverListAdapter;
		this.driver = driverObject;
	}
	@Override
	public final void onClick(View v) {
		ManagerHolder.getInstance().getRideManager().setRide(driver.driverId, driver);
	}

}
