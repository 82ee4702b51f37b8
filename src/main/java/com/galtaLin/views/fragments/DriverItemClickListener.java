/*
 * Handles a tap on a driver row. It scrolls the list to that row and, only when the driver is
 * available, flips the driver's selection. A newly selected driver is recorded on the fragment and
 * passed to the adapter's deselectOthers(). The list is then refreshed.
 */
package com.galtaLin.views.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.f.util.SpLogger;
import com.galtaLin.data.Driver;
import com.galtaLin.state.DriverAvailability;

final class DriverItemClickListener implements AdapterView.OnItemClickListener {
	final DriverListFragment fragment;

	DriverItemClickListener(DriverListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		SpLogger.logDebug(this, "onItemClick is called:" + position + " " + id);
		fragment.driverList.smoothScrollToPosition(position);
		// The adapter lookup uses the row id rather than the position, because the list has a
		// header view and the two need not match.
		Driver driver = (Driver) fragment.driverAdapter.getItem((int) id);
		if(driver.status == DriverAvailability.AVALIABLE){
			SpLogger.logDebug(this, "Driver is available:" + driver.name + ", selected = " + driver.selected);
			driver.selected = !driver.selected;
			if(driver.selected == true){
				// selectedPosition keeps the id of the last driver selected; deselecting a driver
				// does not reset it to -1.
				fragment.selectedPosition = (int) id;
				fragment.driverAdapter.deselectOthers(driver.driverId);
			}
			fragment.driverAdapter.notifyDataSetChanged();
		}
    }
}
