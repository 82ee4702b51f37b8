/*
 * Single-method callback that CameraIdleListener fires after each camera change.
 */
package com.galtaLin.init;

public interface RefreshCallback {
    public void onRefresh();
}
