package com.galtaLin.manager;

import android.os.ResultReceiver;
import org.json.JSONObject;

/**
 * Account management interface
 */
public interface AccountRequestHandler extends SessionContext {

    /**
     * Signup
     *
     * @param data     form fields
     * @param observer ResultReceiver
     */
    public void createAccount(JSONObject data, ResultReceiver observer);

    /**
     * Login
     *
     * @param data     form fields
     * @param observer ResultReceiver
     */
    public void login(JSONObject data, ResultReceiver observer);

    /**
     * Reset password
     *
     * @param data     form fields
     * @param observer ResultReceiver
     */
    public void resetPassword(JSONObject data, ResultReceiver observer);

}
