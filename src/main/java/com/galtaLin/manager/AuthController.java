/*
 * A RideListener that builds the profile, settings and payment models in initialize() and forwards
 * ride events to the account API of the delegated session. onRideEvent requests the current ride
 * using the caller's callback. onRideError calls submitFeedback with the login and password and a
 * GetAccountCallback bound to this controller.
 */
package com.galtaLin.manager;

import com.f.util.SpLogger;
import com.cynerix.libs.network.ResponseCallback;

import com.galtaLin.model.PaymentModel;
import com.galtaLin.model.ProfileModel;
import com.galtaLin.model.SettingsModel;

public final class AuthController extends DelegatingSessionContext implements RideListener {

    private ProfileModel profileModel = null;
    private PaymentModel paymentModel = null;
    private SettingsModel settingsModel = null;

    public AuthController(final SessionContext delegate) {
        super(delegate);
    }

    /**
     * Overrides the empty initialize() inherited from DelegatingSessionContext. The three models
     * stay null until it runs.
     */
    @Override
    public final void initialize() {
        profileModel = new ProfileModel();
        settingsModel = new SettingsModel();
        paymentModel = new PaymentModel();
    }


    @Override
    public final void onRideEvent(final ResponseCallback callback) {
        this.getAccount().requestCurrentRide(callback);
    }

    @Override
    public final void onRideError(String login, String password) {
        SpLogger.logDebug(this, "called:" + login);
        this.getAccount().submitFeedback(login, password, new GetAccountCallback(this, login, password));
    }

}
