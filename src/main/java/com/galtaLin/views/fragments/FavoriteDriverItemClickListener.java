/*
 * Opens the driver profile screen for a tapped favorite. The clicked position indexes
 * AccountSession.recentIds to get the driver id, and if an active driver with that id is found,
 * its raw JSON goes along as an extra. The activity is started by class-name string through the
 * context held by ManagerHolder.
 */
package com.galtaLin.views.fragments;

import static com.f.util.SpLogger.logDebug;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galtaLin.data.AccountSession;
import com.galtaLin.data.Driver;
import com.galtaLin.init.ActivityLauncher;
import com.galtaLin.manager.ManagerHolder;

/**
 * Handles item click within the list.
 */
final class FavoriteDriverItemClickListener implements AdapterView.OnItemClickListener {
        FavoriteDriverItemClickListener(FavoriteDriversFragment frag) {
            fragment=frag;
        }
        final FavoriteDriversFragment fragment;        

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            
            FavoriteDriversFragment.driverAdapter.notifyDataSetChanged();
            // The position is used directly as an index into recentIds, so the list rows must
            // follow recentIds order; a position past its end throws.
            int driverId = (Integer) AccountSession.recentIds.get(position);
            logDebug(this, "DebugU index- " + position + " | driverId " + driverId);
            ActivityLauncher l=new ActivityLauncher();
            Driver d=com.galtaLin.data.AccountSession.findActiveDriver(driverId);
            logDebug(l, "driverId:" + driverId + " object:" + d);
            Intent intent = new Intent();
            intent.setClassName(ActivityLauncher.packageName,
                    "com.galtaLin.DriverProfile");
            intent.putExtra("driverId", driverId);
            // When no active driver is found, only driverId is sent.
            if(d!=null)
                intent.putExtra("driverRaw", d.rawJson.toString());
            // NEW_TASK allows the start through ManagerHolder's context, which need not be an
            // activity; CLEAR_TOP closes activities above an existing instance of the target in
            // the task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            ManagerHolder.getInstance().getContext().startActivity(intent);
        } // end onclick
}
