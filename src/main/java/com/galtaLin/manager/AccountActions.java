/*
 * Validates the signup, login and reset-password form JSON and reports the outcome to the caller's
 * ResultReceiver through result codes and a "message" Bundle. When the input passes, it sends a
 * progress result and then hands the request to the account API obtained from ManagerHolder,
 * together with a SignupCallback, LoginCallback or ResetPasswordCallback. Each method first clears
 * the shared resultBundle. The login and reset callbacks later write their dialog or error fields
 * into that same bundle, and the signup and reset callbacks update accountState.
 */
package com.galtaLin.manager;

import android.os.Bundle;
import android.os.ResultReceiver;

import com.f.util.SpLogger;
import com.galtaLin.R;
import com.galtaLin.util.AppConstants;

import com.galtaLin.model.AccountState;
import org.json.JSONException;
import org.json.JSONObject;

public final class AccountActions extends DelegatingSessionContext implements AccountRequestHandler {

    /**
     * Account fields shared with the callbacks. SignupCallback fills in userId, phoneNumber,
     * password and signedIn, and ResetPasswordCallback sets password to "" after a successful
     * reset.
     */
    AccountState accountState = null;
    /**
     * One bundle is reused across calls and callbacks, so every entry point clears it before
     * writing.
     */
    Bundle resultBundle = new Bundle();

    public AccountActions(final SessionContext delegate) {
        super(delegate);
        accountState = new AccountState();
    }

    /**
     * Reads six required string fields. getString throws JSONException on any missing key, and
     * that exception is only logged, so the observer receives no result at all.
     */
    @Override
    public final void createAccount(JSONObject data, final ResultReceiver observer) {
        SpLogger.logDebug(this, "DebugU: validteCreateAccount");
        this.resultBundle.clear();


        try {
            String signupPhone = data.getString("signupPhone"), signupPassword = data.getString("signupPassword"),
                    signupPasswordConfirm = data.getString("signupPasswordConfirmation"),
                    signupName = data.getString("signupName"),
                    signupEmail = data.getString("signupEmail"),
                    signupPromoCode = data.getString("signupPromo");
            // Passes only when the password equals its confirmation and has at least 4 characters.
            // For example, "abcd"/"abcd" passes, while "abc"/"abc" and "abcd"/"abce" both fail.
            boolean validPassword = (signupPassword.equals(signupPasswordConfirm)
                    && signupPassword.length() >= 4),
                    validPhone = this.getValidator().matchesPattern(signupPhone, 2);
            // check if the user's name is valid
            boolean validName = this.getValidator().matchesPattern(signupName, 0);

            // check the user's email address
            boolean validEmail = this.getValidator().matchesPattern(signupEmail, 1);

            // Checks run in the order name, email, phone, password, and only the first failure is
            // reported. A failure sends two results: RESULT_ERROR with the message bundle, then
            // the specific invalid-field code with a null bundle.
            if (!validName) {
                SpLogger.logDebug(this, "not valid name");
                this.resultBundle.putString("message", this.getContext().getString(R.string.signupInvalidName));


                observer.send(AppConstants.RESULT_ERROR, this.resultBundle);
                observer.send(AppConstants.RESULT_INVALID_NAME, null);

            } else if (!validEmail) {
                SpLogger.logDebug(this, "not valid email");
                this.resultBundle.putString("message", this.getContext().getString(R.string.invalidEmail));

                observer.send(AppConstants.RESULT_ERROR, this.resultBundle);
                observer.send(AppConstants.RESULT_INVALID_EMAIL, null);
            } else if (!validPhone) {

                SpLogger.logDebug(this, "not valid phone");
                this.resultBundle.putString("message", this.getContext().getString(R.string.phoneNumberEmpty));

                observer.send(AppConstants.RESULT_ERROR, this.resultBundle);
                observer.send(AppConstants.RESULT_INVALID_PHONE, null);
            } else if (!validPassword) {

                SpLogger.logDebug(this, "not valid password");
                this.resultBundle.putString("message", this.getContext().getString(R.string.signupPasswordsDoNotMatch));

                observer.send(AppConstants.RESULT_ERROR, this.resultBundle);
                observer.send(AppConstants.RESULT_INVALID_PASSWORD, null);
            } else {
                // The progress result carries the just-cleared bundle. SignupCallback keeps the
                // password so it can store it once the account is created.
                observer.send(AppConstants.RESULT_PROGRESS, this.resultBundle);
                ManagerHolder.getInstance().getAccount()
                        .sendRideRequest(signupPhone, signupPassword, signupName, signupEmail, signupPromoCode, new SignupCallback(this, observer, signupPassword));
            }
        } catch (JSONException e) {
            SpLogger.logError(this, e);
        }
    }

    /**
     * Same pattern as createAccount, but each failure sends only RESULT_ERROR, with no per-field
     * code.
     */
    @Override
    public final void login(final JSONObject attrs, final ResultReceiver listener) {
        boolean validPassword, validPhone;
        this.resultBundle.clear();
        try {
            String password = attrs.getString("password");
            String phone = attrs.getString("phone");
            validPhone = this.getValidator().matchesPattern(phone, 2);


            // Here the flag is true when the password has fewer than 4 characters, and that
            // selects the passwordEmpty error below. For example, "abc" is rejected and "abcd"
            // goes on to the request.
            validPassword = password.length() < 4;
            if (!validPhone) {

                this.resultBundle.putString("message", this.getContext().getString(R.string.phoneNumberEmpty));
                listener.send(AppConstants.RESULT_ERROR, this.resultBundle);

            } else if (validPassword) {

                this.resultBundle.putString("message", this.getContext().getString(R.string.passwordEmpty));
                listener.send(AppConstants.RESULT_ERROR, this.resultBundle);
            } else {
                this.resultBundle.putString("message", this.getContext().getString(R.string.loginProgress));
                // Sends a copy, so the clear() on the next line cannot empty the bundle the
                // listener was given.
                listener.send(AppConstants.RESULT_PROGRESS, new Bundle(this.resultBundle));
                SpLogger.logDebug(this, "called");
                // Leaves the bundle empty for LoginCallback, which fills in title, body and button
                // if sign-in is refused.
                this.resultBundle.clear();
                // perform authentication here
                ManagerHolder.getInstance()
                        .getAccount()
                        .updateAddress(phone, password,
                                new LoginCallback(this, listener, phone, password));

            }
        } catch (JSONException e) {
            // A missing "password" or "phone" key only prints the stack trace, and the listener
            // receives nothing.
            e.printStackTrace();
        }

    }

    /**
     * Validates the phone with the same pattern index (2) used by signup and login before starting
     * the reset request.
     */
    @Override
    public final void resetPassword(final JSONObject data, final ResultReceiver observer) {
        this.resultBundle.clear();
        try {
            String phone = data.getString("phone");
            // Boxed Boolean, unboxed by the negation in the if.
            Boolean validPhone = this.getValidator().matchesPattern(phone, 2);

            if (!validPhone) {
                resultBundle.putString("message", this.getContext().getString(R.string.phoneNumberEmpty));
                observer.send(AppConstants.RESULT_ERROR, resultBundle);
            } else {
                resultBundle.clear();
                resultBundle.putString("message", this.getContext().getString(R.string.resetPasswordProgress));
                observer.send(AppConstants.RESULT_PROGRESS, resultBundle);
                // ResetPasswordCallback later sends either a dialog or an error, followed by
                // RESULT_PROGRESS_DONE.
                ManagerHolder.getInstance().getAccount().fetchAddress(
                        phone,
                        new ResetPasswordCallback(this, observer)
                );
            }
        } catch (JSONException e) {

        }


    }

}
