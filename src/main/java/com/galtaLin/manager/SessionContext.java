/*
 * The contract for the shared session object: get and set the Android Context, get the current
 * Activity and the validator, get the account API and the other managers, and an initialize() hook
 * for each implementation's own setup.
 */
package com.galtaLin.manager;

import android.app.Activity;
import android.content.Context;

import com.galtaLin.util.InputValidator;

public interface SessionContext {

    public void setContext(Context context);

    public Context getContext();

    public RideApi getAccount();

    public RideListener getAuth();

    public AccountRequestHandler getRide();

    public RideManager2 getRideManager();

    public MapView getAppState();

    public InputValidator getValidator();

    public CardService getSocket();

    public PubnubListener getLocation();

    public HomeController getHomeController();

    void initialize();

    /** The activity on screen (the one last resumed), or null while none is. */
    Activity getCurrentActivity();

}
