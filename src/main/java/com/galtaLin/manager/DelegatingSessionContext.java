/*
 * A base SessionContext that passes every accessor, and setContext, straight to the wrapped
 * session, so subclasses such as AccountActions and AuthController reach the shared context,
 * account API, validator and other managers through one object. Every forwarding method is final.
 * Only initialize() is left as an empty, overridable hook, and AuthController overrides it to
 * create its models.
 */
package com.galtaLin.manager;

import android.app.Activity;
import android.content.Context;

import com.galtaLin.util.InputValidator;

/**
 * Forwards every call to the wrapped session.
 */
public class DelegatingSessionContext implements SessionContext {

    /**
     * Set once in the constructor. A null delegate makes every forwarding call throw
     * NullPointerException.
     */
    private SessionContext delegate;

    public DelegatingSessionContext(final SessionContext delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void setContext(final Context context) {
        this.delegate.setContext(context);
    }

    @Override
    public final Context getContext() {
        return this.delegate.getContext();
    }

    @Override
    public final RideApi getAccount() {
        return this.delegate.getAccount();
    }

    @Override
    public final RideListener getAuth() {
        return this.delegate.getAuth();
    }

    @Override
    public final AccountRequestHandler getRide() {
        return this.delegate.getRide();
    }

    @Override
    public final RideManager2 getRideManager() {
        return this.delegate.getRideManager();
    }

    @Override
    public final MapView getAppState() {
        return this.delegate.getAppState();
    }

    @Override
    public final InputValidator getValidator() {
        return this.delegate.getValidator();
    }

    @Override
    public final CardService getSocket() {
        return this.delegate.getSocket();
    }

    @Override
    public final PubnubListener getLocation() {
        return this.delegate.getLocation();
    }

    @Override
    public final HomeController getHomeController() {
        return this.delegate.getHomeController();
    }

    /**
     * Does not forward to the delegate. Subclasses put their own setup here.
     */
    @Override
    public void initialize() {
    }

    @Override
    public final Activity getCurrentActivity() {
        return this.delegate.getCurrentActivity();
    }

}
