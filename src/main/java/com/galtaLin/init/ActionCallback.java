/*
 * Single-method action hook, run when a map marker is clicked.
 */
package com.galtaLin.init;

public interface ActionCallback {
    public void onAction();
}
