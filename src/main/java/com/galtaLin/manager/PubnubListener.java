package com.galtaLin.manager;

/**
 * The realtime side of a ride: the PubNub channel of this device, the reestablish poll, and the
 * request and cancel calls. GeneralManager supplies a RideManager for it through getLocation().
 */
public interface PubnubListener extends SessionContext {

    boolean isConnected();

    void requestDriver(int driverId, String note);

    void cancelRequest();

    void cancelJob();

    void cancelReloadTimer();

    void onPause();

    void startReloadTimer();

    void connect();

    void onBackground();

    void disconnect();

    void onForeground();

    void onConnectionLost();

}
