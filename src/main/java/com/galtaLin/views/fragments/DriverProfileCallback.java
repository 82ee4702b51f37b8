package com.galtaLin.views.fragments;

import static com.f.util.SpLogger.logError;

import com.a.a.ac;
import com.f.util.SpLogger;
import com.cynerix.libs.network.ResponseCallback;
import com.galtaLin.data.Driver;

import d.b.b_2;
import d.b.c_2;

final class DriverProfileCallback implements ResponseCallback {
    
    DriverProfileCallback(DriverProfileFragment3 frag) {
        fragment = frag;
    }

    final DriverProfileFragment3 fragment;

    @Override
    public void onError(ac err) {
        // On error the dialog closes without binding, so the profile views keep their inflated
        // state.
        fragment.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(c_2 response) {
        SpLogger.logDebug(this, "loadDriverProfile result:" + response.toString());

        // If any step throws b_2, it is logged, the driver stays unbound, and the dialog is still
        // dismissed below.
        try {
            c_2 list = response.f("drivers");
            c_2 target = list.f(Integer.toString(fragment.driverId));
            fragment.driver = new Driver(target);
            fragment.bindDriver();
        } catch (b_2 e) {
            e.printStackTrace();
            logError(this, e);
        }
        fragment.loadingDialog.dismiss();
    }
}
