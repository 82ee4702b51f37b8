/*
 * Lookup table for switching on SCState: a switch indexes the array by a state's ordinal and uses
 * the number found there as its case. The table is filled once, when the class is first loaded.
 */
package com.galtaLin;

import com.galtaLin.state.SCState;

/**
 * Maps each SCState ordinal to a fixed case number from 1 to 13, which switch statements on
 * the state use as labels.
 */
final class RideStateSwitchMap {
  /**
   * The array is sized from the enum's values at run time, so every ordinal is a valid index. A
   * state not listed below keeps 0, which matches no case.
   */
  static final int[] $SwitchMap$com$galtaLin$state$SCState = new int[SCState.values().length];

  static {
    // Each assignment has its own try, so a NoSuchFieldError for a constant that SCState lacks at
    // run time skips only that entry and leaves the others set.
    try {
      $SwitchMap$com$galtaLin$state$SCState[SCState.SCStateRequestingRide.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$galtaLin$state$SCState[SCState.SCStateRequestingDrivers.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$galtaLin$state$SCState[SCState.SCStateStart.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$galtaLin$state$SCState[SCState.SCStateFinishSetupCurrentPickUp.ordinal()] = 4;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$galtaLin$state$SCState[SCState.SCStateEditRequestPickUp.ordinal()] = 5;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$galtaLin$state$SCState[SCState.SCStateEditRequestDropOff.ordinal()] = 6;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$galtaLin$state$SCState[SCState.SCStateRequestRideAccepted.ordinal()] = 7;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$galtaLin$state$SCState[SCState.SCStateOnboard.ordinal()] = 8;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$galtaLin$state$SCState[SCState.SCStateRequestRideCancel.ordinal()] = 9;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$galtaLin$state$SCState[SCState.SCStateRequestInTransitDriverCancelRequest.ordinal()] = 10;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$galtaLin$state$SCState[SCState.SCStateRequestInTransitPassengerCancelRequest.ordinal()] = 11;
    } catch (NoSuchFieldError e) {
    }
    // Reordering the enum changes the ordinals but not these case numbers, because each entry is
    // looked up by its constant.
    try {
      $SwitchMap$com$galtaLin$state$SCState[SCState.SCEndRidePayment.ordinal()] = 12;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$galtaLin$state$SCState[SCState.SCEndRideRating.ordinal()] = 13;
    } catch (NoSuchFieldError e) {
    }
  }
}
