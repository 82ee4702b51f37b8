/*
 * Lists three driver states, AVALIABLE, UNAVALIABLE and IN_RIDE, in ordinal order.
 */
package com.galtaLin.state;

public enum DriverAvailability {
    AVALIABLE,
    UNAVALIABLE,
    IN_RIDE;
}
