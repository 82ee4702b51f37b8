/*
 * Callback that receives a map coordinate; CameraMoveListenerA passes it the camera's new centre.
 */
package com.galtaLin.contracts;

import com.google.android.gms.maps.model.LatLng;

public interface LatLngListener {

    public void onLatLngSelected(LatLng ll);

}
