/*
 * Ride stages from NO_RIDE through request, onboard, payment and rating.
 */
package com.galtaLin.state;

public enum RideStatus {
    NO_RIDE,
    RIDE_REQUEST,
    RIDE_REQUEST_TIMEOUT,
    DRIVER_CANCELLED,
    ON_RIDE_WAITING,
    ON_RIDE_ONBOARD,
    CLOSED_RIDE_PAYMENT,
    CLOSED_RIDE_RATING,

}
