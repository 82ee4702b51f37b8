package com.galtaLin.manager;

import android.os.ResultReceiver;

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
    public void createAccount(d.b.c_2 data, ResultReceiver observer);

    /**
     * Login
     *
     * @param data     form fields
     * @param observer ResultReceiver
     */
    public void login(d.b.c_2 data, ResultReceiver observer);

    /**
     * Reset password
     *
     * @param data     form fields
     * @param observer ResultReceiver
     */
    public void resetPassword(d.b.c_2 data, ResultReceiver observer);

}
