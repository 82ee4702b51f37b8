/*
 * Acts on a tap on a search or history row. A row with both coordinates and a non-empty address
 * pans the map there and stops request polling. It is then copied into a new location and handed
 * to the ride manager as pickup or drop-off according to the ride settings, after which the
 * keyboard is hidden and the fragment's listener is told. Any other row is removed from the list
 * and a toast says it is invalid.
 */
package com.galtaLin.views.fragments;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.f.util.SpLogger;
import com.cynerix.libs.util.StringUtils;
import com.galtaLin.R;
import com.galtaLin.data.MapLocation;
import com.galtaLin.manager.ManagerHolder;
import com.galtaLin.model.AddressInfo;
import com.galtaLin.util.AppUtils;
import com.galtaLin.util.ProgressHelper;

final class SearchResultClickListener implements AdapterView.OnItemClickListener {
    final SearchAddressFragment owner;

    SearchResultClickListener(SearchAddressFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        owner.adapter.notifyDataSetChanged();
        SpLogger.logDebug(this, "The position selected: " + position);
        SearchAddressFragment fragment = this.owner;
        // Positions at or past the item count are ignored without feedback.
        if (fragment.items != null && position < fragment.items.size()) {
            AddressInfo selected = (AddressInfo) fragment.items.get(position);
            // -360 marks a missing coordinate
            if (selected != null && selected.latitude != -360.0d && selected.longitude != -360.0d && !selected.address.equals("")) {
                MapLocation.setCurrentLat(selected.latitude);
                MapLocation.setCurrentLng(selected.longitude);
                ManagerHolder.getInstance().getRideManager().stopRequestPolling();
                ManagerHolder.getInstance().getAppState().panTo(selected.latitude, selected.longitude);
                String addressShortName;
                if (StringUtils.isEmpty(selected.name))
                    addressShortName = selected.placeName;
                else
                    addressShortName = selected.name;
                String addressTitle = selected.address;

                AddressInfo location = new AddressInfo();
                location.name = selected.name;
                location.placeName = selected.placeName;
                // The short name is prefixed only when the address lacks it, e.g. name Cafe and
                // address 1 Main St give Cafe 1 Main St, while an address already holding Cafe
                // stays as is.
                if (!addressTitle.contains(addressShortName))
                    addressTitle = addressShortName + " " + addressTitle;
                location.address = addressTitle;

                location.latitude = selected.latitude;
                location.longitude = selected.longitude;
                // Display and short names take name, not the placeName fallback, so they can be
                // empty.
                location.displayName = location.name;
                location.shortName = location.name;
                // Checks run in order: pickup edit mode, then drop-off editing, then start or
                // setup. Only the last also calls onDropoffSelected. If none match, the location
                // is not stored but the listener is still notified.
                if (ManagerHolder.getInstance().getRideManager().getRideSettings().isPickUpEditMode()) {
                    SpLogger.logDebug(fragment,"setting up the pick up location");
                    ManagerHolder.getInstance().getRideManager().setPickup(location);
                } else if (ManagerHolder.getInstance().getRideManager().getRideSettings().isEditingDropOff()) {
                    SpLogger.logDebug(fragment,"setting up the drop off location");
                    SpLogger.logError(fragment,"Updating the center point to edit dropoff: ");
                    ManagerHolder.getInstance().getRideManager().setDropoff(location);
                } else if(ManagerHolder.getInstance().getRideManager().getRideSettings().isStartOrSetup()) {
                    SpLogger.logDebug(fragment, "we are selecting a drop-off, HAPPY FLOW!!!");
                    ManagerHolder.getInstance().getRideManager().setDropoff(location);
                    ManagerHolder.getInstance().getRideManager().onDropoffSelected();
                }

                AppUtils.hideKeyboard(fragment.getActivity().getApplicationContext(), fragment.getView());
                fragment.listener.onAddressSelected();
            } else {
                Context context = fragment.getActivity().getApplicationContext();
                // A null item is passed to remove as well; the list is refreshed only when
                // something was actually removed.
                if (fragment.items.remove(selected)) {
                    fragment.adapter.notifyDataSetChanged();
                }

                ProgressHelper.showToast(context, fragment.getString(R.string.searchAddressListItemInvalid));
            }
        }
    }
}
