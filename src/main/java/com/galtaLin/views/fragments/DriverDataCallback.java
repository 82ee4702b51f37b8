package com.galtaLin.views.fragments;

import static com.f.util.SpLogger.logDebug;

import android.util.Log;

import com.android.volley.VolleyError;
import com.cynerix.libs.network.ResponseCallback;
import com.galtaLin.LoginActivity;
import com.galtaLin.data.AccountSession;
import com.galtaLin.data.Driver;
import com.galtaLin.model.DriverProfile;
import com.galtaLin.init.ActivityLauncher;
import com.galtaLin.init.DriverParser;
import com.galtaLin.util.AppConfig;
import com.galtaLin.util.ProgressHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the server response with the raw driver objects for the favorite driver IDs.
 */
final class DriverDataCallback implements ResponseCallback {
    
    DriverDataCallback(FavoriteDriversFragment frag) {
        fragment=frag;
    }

    final FavoriteDriversFragment fragment;

    /**
     * An error dismisses the loading dialog and leaves the list as it is.
     */
    @Override
    public void onError(VolleyError err) {
        logDebug(this, "loadDriverData error " + err);
        FavoriteDriversFragment.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(JSONObject resp) {
        logDebug(this, "DebugU: - " + resp.toString());

        try {
            if (resp.getBoolean("success")) {
                // Active drivers are cleared and rebuilt from recentIds. Ids already in
                // driverIndexMap are not parsed again but are still activated.
                AccountSession.clearActiveDrivers();
                logDebug(this, "loadDriverDataResp" + resp.toString());
                JSONObject jList = resp.getJSONObject("drivers");
                for (int i = 0; i < AccountSession.recentIds.size(); i++) {
                    // A JSONException for one id is logged and that id is skipped, so one bad entry does not
                    // stop the rest.
                    try {
                        JSONObject dObj = jList.getJSONObject(AccountSession.recentIds.get(i).toString());
                        int driverId = dObj.getInt("DriverID");
                        if (!AccountSession.driverIndexMap.containsKey(driverId)) {
                            DriverProfile data = DriverParser.parseDriver(dObj);
                            AccountSession.driverIndexMap.put(dObj.getInt("DriverID"), data);
                            Driver driver=new com.galtaLin.data.Driver(dObj);
                            AccountSession.driversById.put(dObj.getInt("DriverID"), driver);
                            logDebug(this, "put driverData" + data.driverId + " " + data.name);
                        }
                        AccountSession.activateDriver(dObj.getInt("DriverID"));
                    } catch (JSONException jE) {
                        logDebug(this,"laodDriverData jExp"+jE);
                    }
                }
                // The adapter is attached even when some ids failed. Those drivers are simply not
                // activated.
                FavoriteDriversFragment.driverListView.setAdapter(FavoriteDriversFragment.driverAdapter);
            } else {
                String reason = resp.getString("reason");
                // Rejected credentials reopen login. Any other failure reason is shown as a long
                // toast.
                if (LoginActivity.isInvalidCredentialsMessage(reason)) {
                    ActivityLauncher launcher= new ActivityLauncher();
                    launcher.openLogin(fragment.getActivity(),2);
                } else {
                    ProgressHelper.showLongToast(fragment.getActivity(), reason);
                }
            }
        } catch (JSONException e) {
            if (AppConfig.debugMode)
                Log.v(FavoriteDriversFragment.TAG, "DebugU: JException- removeCard " + e);
        }
        // Runs after either branch and after a caught JSONException. It dismisses the static dialog shown by
        // the latest onCreateView.
        FavoriteDriversFragment.loadingDialog.dismiss();
    }
}
