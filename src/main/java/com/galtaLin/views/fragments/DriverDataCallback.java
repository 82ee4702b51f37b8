package com.galtaLin.views.fragments;

import static com.f.util.SpLogger.logDebug;

import android.util.Log;

import com.a.a.ac;
import com.cynerix.libs.network.ResponseCallback;
import com.galtaLin.LoginActivity;
import com.galtaLin.data.AccountSession;
import com.galtaLin.data.Driver;
import com.galtaLin.model.DriverData;
import com.galtaLin.init.ActivityLauncher;
import com.galtaLin.init.DriverParser;
import com.galtaLin.util.AppConfig;
import com.galtaLin.util.ProgressHelper;

import d.b.b_2;
import d.b.c_2;

/**
 * Handles the server response with the raw driver objects for the favorite driver IDs.
 */
final class DriverDataCallback implements ResponseCallback {
    
    DriverDataCallback(FavoriteDriversFragment frag) {
        fragment=frag;
    }

    final FavoriteDriversFragment fragment;

    /**
     * An error leaves the loading dialog and the list as they are.
     */
    @Override
    public void onError(ac err) {
    }

    @Override
    public void onSuccess(c_2 resp) {
        logDebug(this, "DebugU: - " + resp.toString());

        try {
            if (resp.b("success")) {
                // Active drivers are cleared and rebuilt from recentIds. Ids already in
                // driverIndexMap are not parsed again but are still activated.
                AccountSession.clearActiveDrivers();
                logDebug(this, "loadDriverDataResp" + resp.toString());
                c_2 jList = resp.f("drivers");
                for (int i = 0; i < AccountSession.recentIds.size(); i++) {
                    // A b_2 for one id is logged and that id is skipped, so one bad entry does not
                    // stop the rest.
                    try {
                        c_2 dObj = jList.f(AccountSession.recentIds.get(i).toString());
                        int driverId = dObj.d("DriverID");
                        if (!AccountSession.driverIndexMap.containsKey(driverId)) {
                            DriverData data = DriverParser.parseDriver(dObj);
                            AccountSession.driverIndexMap.put(dObj.d("DriverID"), data);
                            Driver driver=new com.galtaLin.data.Driver(dObj);
                            AccountSession.driversById.put(dObj.d("DriverID"), driver);
                            logDebug(this, "put driverData" + data.driverId + " " + data.displayName);
                        }
                        AccountSession.activateDriver(dObj.d("DriverID"));
                    } catch (b_2 jE) {
                        logDebug(this,"laodDriverData jExp"+jE);
                    }
                }
                // The adapter is attached even when some ids failed. Those drivers are simply not
                // activated.
                FavoriteDriversFragment.driverListView.setAdapter(FavoriteDriversFragment.driverAdapter);
            } else {
                String reason = resp.h("reason");
                // Rejected credentials reopen login. Any other failure reason is shown as a long
                // toast.
                if (LoginActivity.isInvalidCredentialsMessage(reason)) {
                    ActivityLauncher launcher= new ActivityLauncher();
                    launcher.openLogin(fragment.C,2);
                } else {
                    ProgressHelper.showLongToast(fragment.C, reason);
                }
            }
        } catch (b_2 e) {
            if (AppConfig.debugLogging)
                Log.v(FavoriteDriversFragment.TAG, "DebugU: JException- removeCard " + e);
        }
        // Runs after either branch and after a caught b_2. It dismisses the static dialog shown by
        // the latest onCreateView.
        FavoriteDriversFragment.loadingDialog.dismiss();
    }
}
