package com.galtaLin.manager;

import com.cynerix.libs.network.ResponseCallback;

/**
 * RIDER: Defines method signatures for the event callbacks which
 *          reference ride/trip management.
**/
public interface RideListener extends SessionContext {
    
    /**
     * Delivers a ride reply; errors arrive separately as plain source and message text.
     */
    public void onRideEvent(ResponseCallback callback);
    
    public void onRideError(String source, String message);
}
