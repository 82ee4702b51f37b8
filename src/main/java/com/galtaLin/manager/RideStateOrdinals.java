/*
 * Maps each RideStatus ordinal to a case number from 1 to 8 for switch statements. The array is
 * sized from values(), so statuses not listed keep 0. Each assignment sits in its own try, so a
 * constant that is missing at run time raises NoSuchFieldError and skips only its own entry.
 */
package com.galtaLin.manager;

import com.galtaLin.state.RideStatus;

/**
 * Ordinal lookup table used when switching over {@link RideStatus}.
 */
final class RideStateOrdinals {
    static final int[] RIDE_STATUS_CASES = new int[RideStatus.values().length];

    static {
        try {
            // Whatever ordinal NO_RIDE has, that slot becomes 1.
            RIDE_STATUS_CASES[RideStatus.NO_RIDE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            RIDE_STATUS_CASES[RideStatus.RIDE_REQUEST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            RIDE_STATUS_CASES[RideStatus.RIDE_REQUEST_TIMEOUT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            RIDE_STATUS_CASES[RideStatus.DRIVER_CANCELLED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            RIDE_STATUS_CASES[RideStatus.ON_RIDE_WAITING.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            RIDE_STATUS_CASES[RideStatus.ON_RIDE_ONBOARD.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            RIDE_STATUS_CASES[RideStatus.CLOSED_RIDE_PAYMENT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            RIDE_STATUS_CASES[RideStatus.CLOSED_RIDE_RATING.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
    }
}
