/*
 * Tracks where the booking flow stands as one SCState, with a deque of earlier states so the flow
 * can step back. setBookingState pushes the old state whenever the state changes. revertState pops
 * the newest entry back, telling a RideController about the state it leaves and the state it
 * enters. The query methods only read the state. The exception is isStartOrSetup, and so
 * followsPickupPin, which turn a null state into the start state. followsPickupPin also reads the
 * dropoff in RideData and the pickupDragged flag.
 */
package com.galtaLin.data;

import com.f.util.SpLogger;
import com.galtaLin.contracts.RideController;
import com.galtaLin.state.RideStatus;
import com.galtaLin.state.SCState;

import java.util.concurrent.LinkedBlockingDeque;

public final class BookingStateMachine {
    /**
     * Raw deque of SCState values, newest last. It grows by one on every real state change and
     * shrinks only through revertState, so it works as the undo stack of the flow.
     */
    private LinkedBlockingDeque stateHistory = new LinkedBlockingDeque();
    /**
     * A controller attached to the state machine. Nothing attaches one yet; the cancel icon clears it.
     */
    private RideController controller;
    /**
     * Both strings start as NO_RIDE; this class never reads or writes them or rideStatus after
     * they are set.
     */
    public String rideStatusText = "NO_RIDE";
    public String lastStatusText = "NO_RIDE";
    public RideStatus rideStatus = RideStatus.NO_RIDE;
    /**
     * Starts as SCStateStart from the constructor, but becomes null once revertState empties the
     * history, and the checks below handle that null in different ways.
     */
    public SCState bookingState;

    public BookingStateMachine() {
       super();
       this.bookingState = SCState.SCStateStart;
       SpLogger.logDebug( this, "constructor : current state:"+this.bookingState );
    }

    /**
     * Reports the state being left through changeScState, then makes the newest history entry the
     * current state and reports it through setRideListener. With a null controller the state still
     * steps back, with no reports.
     */
    public final void revertState(RideController rideController) {
       SpLogger.logDebug( this, "current state:"+this.bookingState );
       if( rideController != null ) {
          rideController.changeScState( this.bookingState );
       }

       // pollLast returns null on an empty history. For example, Start then RequestingDrivers then
       // a revert gives Start with an empty history, and a second revert gives null.
       this.bookingState = ( SCState )this.stateHistory.pollLast();
       SpLogger.logDebug( this, "new state:"+this.bookingState );
       if( rideController != null ) {
          rideController.setRideListener( this.bookingState );
       }

    }

    public final boolean hasController() {
       return this.controller != null;
    }

    public final void setController(RideController rideController) {
       this.controller = rideController;
    }

    /**
     * Pushes the old state before switching, so revertState can come back to it.
     */
    public final void setBookingState(SCState state) {
       SpLogger.logDebug( this, "set Booking State : "+state );
       // LinkedBlockingDeque rejects null elements, so a null state must become the start state
       // before it is added to the history.
       if( this.bookingState == null ) {
          this.bookingState = SCState.SCStateStart;
       }

       // Setting the state already held does nothing, so repeats add no duplicate entries; setting
       // RequestingRide twice leaves one history entry.
       if( this.bookingState != state ) {
          this.stateHistory.add( this.bookingState );
          this.bookingState = state;
       }

    }

    /** A null state, left by a step back past the start, counts as the start state. */
    private SCState stateOrStart() {
       return this.bookingState == null ? SCState.SCStateStart : this.bookingState;
    }

    public final boolean isSearching() {
       // Searching covers requesting drivers or requesting a ride.
       SpLogger.logDebug( this, "called:"+this.bookingState );
       boolean result;
       switch( stateOrStart() ) {
          case SCStateRequestingDrivers:
          case SCStateRequestingRide:
             result = true;
             break;
          default:
             result = false;
       }

       return result;
    }

    /**
     * Unlike most checks, this one writes: a null state becomes SCStateStart first, since both
     * toString and a switch on a null enum would throw NullPointerException.
     */
    public final boolean isStartOrSetup() {
       if( this.bookingState == null ) {
          this.bookingState = SCState.SCStateStart;
       }

       SpLogger.logDebug( this, "current state:"+this.bookingState.toString() );
       boolean result;
       switch( this.bookingState ) {
          case SCStateStart:
          case SCStateFinishSetupCurrentPickUp:
             result = true;
             break;
          default:
             result = false;
       }

       return result;
    }

    public final boolean isSetupCurrentPickUp() {
       SCState state = this.bookingState;
       boolean result = state == SCState.SCStateFinishSetupCurrentPickUp;
       return result;
    }

    public final boolean isRideRequestAccepted() {
       SCState state = this.bookingState;
       boolean result = state == SCState.SCStateRequestRideAccepted;
       return result;
    }

    public final boolean isViewingDriverProfile() {
       SCState state = this.bookingState;
       boolean result = state == SCState.SCViewDriverProfile;
       return result;
    }

    public final boolean isPickUpEditMode() {
       SCState state = this.bookingState;
       boolean result = state == SCState.SCStateEditRequestPickUp;
       return result;
    }

    /**
     * Compares directly, so a null state gives false here while isBookingEditable counts null as
     * the start and gives true. This check also leaves out the pickup edit state.
     */
    public final boolean isEditableState() {
       SpLogger.logDebug( this, "current state:"+this.bookingState );
       return this.bookingState == SCState.SCStateStart || this.bookingState == SCState.SCStateFinishSetupCurrentPickUp || this.bookingState == SCState.SCStateEditRequestDropOff;
    }

    public final boolean isBookingEditable() {
       boolean result;
       switch( stateOrStart() ) {
          case SCStateStart:
          case SCStateFinishSetupCurrentPickUp:
          case SCStateEditRequestPickUp:
          case SCStateEditRequestDropOff:
             result = true;
             break;
          default:
             result = false;
       }

       return result;
    }

    public final boolean isRideAcceptedState() {
       boolean result;
       switch( stateOrStart() ) {
          case SCStateRequestRideAccepted:
             result = true;
             break;
          default:
             result = false;
       }

       return result;
    }

    public final boolean isEditingRoute() {
       return this.bookingState == SCState.SCStateEditRequestPickUp || this.bookingState == SCState.SCStateEditRequestDropOff;
    }

    public final boolean isPickUpEditing() {
       SCState state = this.bookingState;
       boolean result = state == SCState.SCStateEditRequestPickUp;
       return result;
    }

    public final boolean isEditingDropOff() {
       SCState state = this.bookingState;
       boolean result = state == SCState.SCStateEditRequestDropOff;
       return result;
    }

    public final boolean isRequestingDrivers() {
       SCState state = this.bookingState;
       boolean result = state == SCState.SCStateRequestingDrivers;
       return result;
    }

    public final boolean isOnSelectDrivers() {
       SpLogger.logDebug( this, "onSelect Driver state:"+this.bookingState );
       SCState state = this.bookingState;
       boolean result = state == SCState.SCStateOnSelectDrivers;
       return result;
    }

    public final boolean isRequestingRide() {
       SCState state = this.bookingState;
       boolean result = state == SCState.SCStateRequestingRide;
       return result;
    }

    public final boolean isOnboard() {
       SCState state = this.bookingState;
       boolean result = state == SCState.SCStateOnboard;
       return result;
    }

    public final boolean isRequestingOrOnboard() {
       SpLogger.logDebug( this, "called:"+this.bookingState );
       boolean result;
       switch( stateOrStart() ) {
          case SCStateRequestingRide:
          case SCStateOnboard:
             result = true;
             break;
          default:
             result = false;
       }

       return result;
    }

    /**
     * True from a ride request through payment at the end; requesting or selecting drivers does
     * not count.
     */
    public final boolean isActiveRide() {
       boolean result;
       switch( stateOrStart() ) {
          case SCStateRequestingRide:
          case SCStateRequestRideAccepted:
          case SCStateOnboard:
          case SCEndRidePayment:
             result = true;
             break;
          default:
             result = false;
       }

       return result;
    }

    /**
     * The start state, from which the pickup set on the map leads on to the dropoff.
     */
    public final boolean canStartNavigation() {
       return this.bookingState == SCState.SCStateStart;
    }

    /**
     * An edit entered from the driver list still has that list's match pending.
     */
    public final boolean hasPendingMatch() {
       // Looks only at the newest history entry; on an empty history peekLast gives null, so the
       // result is false.
       return this.stateHistory.peekLast() == SCState.SCStateOnSelectDrivers;
    }

    /**
     * Set when the user drags the map at the start; the next refresh of the pickup from the map takes it.
     */
    public boolean pickupDragged;

    /**
     * The pickup follows the map centre at the start until a dropoff is chosen (-360 marks it unset)
     * or after the user dragged the map, and while the pickup is edited. The code's pan to a chosen
     * dropoff leaves it.
     */
    public final boolean followsPickupPin() {
       // Example: at the start with dropoff latitude -360 the pin follows the map. Once a dropoff
       // has a real latitude, it follows only while pickupDragged is true.
       return ( isStartOrSetup() && ( RideData.dropoffLocation.latitude == -360.0 || pickupDragged ) ) || isPickUpEditMode();
    }

    /**
     * A requested or accepted ride can still be cancelled, and a failure resets it to the start.
     */
    public final boolean isCancellable() {
       return isRequestingRide() || isRideAcceptedState();
    }
}
