/*
 * Seventeen screen-flow states, running from SCStateStart through editing, driver selection,
 * requesting, in-transit and onboard states to payment, rating and driver-profile viewing.
 * RideController receives them through changeScState and setRideListener.
 */
package com.galtaLin.state;

public enum SCState {
        SCStateStart,
        SCStateFinishSetupCurrentPickUp,
        SCStateEditRequestPickUp,
        SCStateEditRequestDropOff,
        SCStateRequestingDrivers,
        SCStateOnSelectDrivers,
        SCStateRequestingRide,
        SCStateRequestRideAccepted,
        SCStateRequestRideCancel,
        SCStateRequestInTransitRideAcceptedButAltered,
        SCStateRequestInTransitWaitingForRide,
        SCStateRequestInTransitDriverCancelRequest,
        SCStateRequestInTransitPassengerCancelRequest,
        SCStateOnboard,
        SCEndRidePayment,
        SCEndRideRating,
        SCViewDriverProfile
}
