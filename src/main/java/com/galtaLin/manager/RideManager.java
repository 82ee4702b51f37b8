/*
 * Receives ride events for this device over PubNub: handleServerEvent maps each known event name
 * to a task run on a fresh thread, and changes meant for the main flow come back as message codes
 * to the RideHandler that initialize stores in the static handler. initialize must run before
 * connect, disconnect or anything that posts to handler, since those use the static client and
 * handler it creates. handleReestablish reconciles a server snapshot of the ride with the local
 * settings and RideData ids. A static Timer runs a ReloadSocketTimerTask at a fixed rate between
 * startReloadTimer and cancelReloadTimer.
 */
package com.galtaLin.manager;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.f.util.SpLogger;
import com.cynerix.libs.network.KeyValueHolder;
import com.galtaLin.R;
import com.galtaLin.data.RideData;
import com.galtaLin.data.RideDraft;
import com.galtaLin.data.StartupChecklist;
import com.galtaLin.model.AddressInfo;
import com.galtaLin.state.SCState;
import com.galtaLin.util.AppConfig;
import com.galtaLin.util.AppConstants;
import com.pubnub.api.Pubnub;
import com.pubnub.api.PubnubException;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * RIDER: Handles socket messages which reference ride/trip management.
 **/
public final class RideManager extends DelegatingSessionContext implements PubnubListener {
    
    /**
     * Static, so every RideManager shares one handler and each initialize replaces it; posting a
     * message while it is still null throws NullPointerException.
     */
    static Handler handler = null; // Handles socket callbacks.
    
    /**
     * 15000 ms gives a 15-second period between runs of the reload task.
     */
    private final int reloadIntervalMs = 15000;
    /**
     * Static with reloadTimer, so a later RideManager can cancel a timer started by an earlier
     * one; only startReloadTimer and cancelReloadTimer assign them.
     */
    static TimerTask reloadTask = null;
    static Timer reloadTimer = null;
    static TimerTask pingTask = null;

    /**
     * isConnected reports this flag and disconnect clears it.
     */
    boolean ready = false;
    
    public int pongCount;
    public int timeoutCount;
    public int cancelCount;
    public int maxRetries = 3;
    public int stateRequests = 0;
    public int jobAssignCount = 0;
    
    /**
     * Both keys are read from string resources in initialize and handed to the KeyValueHolder that
     * builds the PubNub client.
     */
    private String publishKey;
    private String subscribeKey;
    private KeyValueHolder pubnub;

    /**
     * Counters are zeroed explicitly although Java already defaults them to 0; the PubNub client
     * and the handler are created later in initialize, not here.
     */
    public RideManager(SessionContext context) {
        super(context);
        
        pongCount = 0;
        timeoutCount = 0;
        cancelCount = 0;
    }
    
    /** Dispatches a server event to its handler on a new thread. */
    void handleServerEvent(final String event, final JSONObject response) {
        // A null response throws NullPointerException in the logging below before any dispatch
        // happens, and a null event throws at the first equals.
        SpLogger.logDebug(this, "called");
        SpLogger.logDebug(this, "handleServerEvent(" + event + ")");
        SpLogger.logDebug(this, "response: " + response.toString());
        // Each matched event starts a new, unpooled thread, so tasks for events that arrive close
        // together can run at the same time and finish in any order; an unmatched event name is
        // only logged.
        if (event.equals("pong")) {
            new Thread(new EmptyTask(this, response)).start();
        } else if (event.equals("return_passenger_state")) {
            new Thread(new ProcessDataTask(this, response)).start();
        } else if (event.equals("job_assigned")) {
            new Thread(new SendStatusMessageTask(this, response)).start();
        } else if (event.equals("none_available")) {
            new Thread(new NoCarsTask(this, response)).start();
        } else if (event.equals("confirm_passenger_cancel_request")) {
            new Thread(new CancelPassengerRequestTask(this, response)).start();
        } else if (event.equals("confirm_passenger_cancelled")) {
            new Thread(new ResetSessionTask(this, response)).start();
        } else if (event.equals("driver_cancelled")) {
            new Thread(new HandleDataTask(this, response)).start();
        } else if (event.equals("onboard_returned")) {
            new Thread(new TripOnboardTask(this, response)).start();
        } else if (event.equals("ticket_closed")) {
            new Thread(new ClosedTicketTask(this, response)).start();
        } else if (event.equals("ride_request_update")) {
            new Thread(new SendDataMessageTask(this, response)).start();
        } else if (event.equals("ride_request_timeout")) {
            new Thread(new DispatchCallTask(this, response)).start();
        } else if (event.equals("passenger_refresh_ride_state")) {
            new Thread(new SendRequestMessageTask(this, response)).start();
        }
    }
    
    @Override
    public final void initialize() {
        // getContext must already return a context with resources, so this cannot run before the
        // delegated session context is usable.
        Resources resources = getContext().getResources();
        this.publishKey = resources.getString(R.string.pubnub_publish_key);
        this.subscribeKey = resources.getString(R.string.pubnub_subscribe_key);
        
        SpLogger.logDebug(this, "pubnub: pub key loaded");
        SpLogger.logDebug(this, "pubnub: channel key loaded");
        
        // Initialize the connection to the PubNub server.
        this.pubnub = new KeyValueHolder(publishKey, subscribeKey);
        KeyValueHolder holder = this.pubnub;
        SpLogger.logDebug(holder, "called");
        // The client is static. The previous one gets the same call disconnect makes before
        // a new one replaces it.
        if (KeyValueHolder.client != null) {
            KeyValueHolder.client.unsubscribeAll();
        }
        KeyValueHolder.client = new Pubnub(holder.publishKey, holder.subscribeKey);
        // A cap of ten million reconnect attempts, which the client will in practice never reach.
        KeyValueHolder.client.setMaxRetries(10000000);
        if (AppConfig.realtimeHost != null) {
            // Splits the host at its first dot: for a.b.c the origin becomes a and the domain b.c.
            // A host with no dot gives -1 here, and substring(0, -1) throws
            // StringIndexOutOfBoundsException.
            int dot = AppConfig.realtimeHost.indexOf('.');
            KeyValueHolder.client.setOrigin(AppConfig.realtimeHost.substring(0, dot));
            KeyValueHolder.client.setDomain(AppConfig.realtimeHost.substring(dot + 1));
            KeyValueHolder.client.setCacheBusting(false);
        }
        SpLogger.logDebug(this, "called");
        
        // Created last and with no Looper argument, so it binds to the calling thread's Looper;
        // calling initialize on a thread with no Looper makes this throw.
        handler = new RideHandler(this);
    }

    @Override
    public final boolean isConnected() {
        SpLogger.logDebug(this, "called");
        return this.ready;
    }
    
    @Override
    public final void requestDriver(final int mediaType, final String data) {
        SpLogger.logDebug(this, "called");
        // mediaType and data become postRideEvent's first two arguments; the answer arrives later
        // in RideRequestCallback, not as a return value.
        getAccount().postRideEvent(mediaType, data, new RideRequestCallback(this));
    }
    
    /**
     * Applies the server's snapshot only when it succeeded with a state different from
     * rideStatusText, or when its ticketId differs from RideData.selectedDropoff; otherwise it
     * just refreshes the ride status.
     */
    public final void handleReestablish(final JSONObject jo) {
        SpLogger.logDebug(this, "called");
        SpLogger.logDebug(this, "DebugU: cbReturnPassegerState returned " + jo.toString());
        // Marks the socket ready on the first snapshot; later calls find it set and skip the
        // setter.
        if (!StartupChecklist.isSocketReady()) StartupChecklist.setSocketReady();
        
        try {
            // A missing state does not throw, but success, routeId, ticketId and driverId are
            // required: a missing one throws JSONException and the outer catch skips the whole
            // update.
            String state = jo.optString("state", "");
            boolean success = jo.getBoolean("success");
            int slat = jo.getInt("routeId");
            int did = jo.getInt("ticketId");
            int djob = jo.getInt("driverId");
            
            SpLogger.logDebug(this, "DebugU: [success-" + success 
                                    + "| fb:[state-"  + state + "|" 
                                    + ManagerHolder.getInstance().getRideManager().getRideSettings().rideStatusText + "]" 
                                    + "[ticketId-"  + did+ "|" + RideData.selectedDropoff + "]");
            
            // Check to see if we have a nodeServer item.
            try {
                // Only probes for nodeServer: the value is discarded, and a missing key is logged
                // without stopping the update.
                jo.getString("nodeServer");
            } catch (JSONException e) {
                SpLogger.logDebug(this, "DebugU: nodeServer exception caught " + e);
                SpLogger.logError(this, e);
            }

             // Example: success true with state ON_RIDE_WAITING while rideStatusText is NO_RIDE is
             // applied; success false with ticketId 42 while selectedDropoff is 41 is also
             // applied; the same state and ticket go to the skip branch.
             if ((success && !state.equals(ManagerHolder.getInstance().getRideManager().getRideSettings().rideStatusText)) || (RideData.selectedDropoff != did)) {
                SpLogger.logDebug(this, "DebugU: Accepting reestablish data: " + success + state + did + jo.toString());
            
                // A NO_RIDE snapshot does not end an active local ride, and an ON_RIDE_ONBOARD
                // snapshot does not move a ride back from payment; both checks return before any
                // state or id is written.
                if (ManagerHolder.getInstance().getRideManager().getRideSettings().isActiveRide() && state.equals("NO_RIDE")) {
                    return;
                }
            
                if (ManagerHolder.getInstance().getRideManager().getRideSettings().rideStatusText.equals("CLOSED_RIDE_PAYMENT") && state.equals("ON_RIDE_ONBOARD")) {
                    return;
                }
        
                // The previous state is saved first so the timeout check further down can compare
                // against it.
                ManagerHolder.getInstance().getRideManager().getRideSettings().lastStatusText = ManagerHolder.getInstance().getRideManager().getRideSettings().rideStatusText;
                ManagerHolder.getInstance().getRideManager().getRideSettings().rideStatusText = state;
        
                RideData.selectedDropoff = did;
                RideData.selectedPickup = slat;
                RideData.selectedDriver = djob;
            
                SpLogger.logDebug(this, String.format("RiderObject ticketID=%d RiderObject routeId=%d RiderObject driverId=%d", RideData.selectedDropoff, RideData.selectedPickup, RideData.selectedDriver));
            
                // Check for a pricing model update.
                if (jo.getInt("fare") != -1) {
                    SpLogger.logDebug(this, "PricingModel.fare changed!!!!!!!");
                    RideDraft.pickupIndex = jo.getInt("fare");
                    
                    Intent scIntent = new Intent();
                    scIntent.setAction(AppConstants.updateAcceptedDriverAction);
                    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(scIntent);
                }
            
                
                // A request that went straight from RIDE_REQUEST to RIDE_REQUEST_TIMEOUT skips the
                // address refresh.
                if (ManagerHolder.getInstance().getRideManager().getRideSettings().lastStatusText.equals("RIDE_REQUEST") 
                 && state.equals("RIDE_REQUEST_TIMEOUT")) {
                    //Do nothing.
                } else {
                    SpLogger.logDebug(this, "DebugU: Accepting reestablish addresses data");
                    try {
                        AddressInfo addrInfo = new AddressInfo();
                        // Only a pickup whose latitude and longitude both equal -360 is filled
                        // from pAddr, pLat and pLng; any other stored pickup is kept.
                        if (RideData.pickupLocation.latitude == -360 && RideData.pickupLocation.longitude == -360) {
                            addrInfo.address = jo.getString("pAddr"); 
                            addrInfo.latitude = jo.getDouble("pLat");
                            addrInfo.longitude = jo.getDouble("pLng");
                                
                            // pName is optional: when present it becomes name while shortName and
                            // displayName copy the stored pickup name; when absent, all three take
                            // the stored pickup address.
                            try {
                                addrInfo.name = jo.getString("pName");
                                addrInfo.shortName = RideData.pickupLocation.name;
                                addrInfo.displayName = RideData.pickupLocation.name;
                                addrInfo.subtitle = "";
                            } catch (JSONException e) {
                                addrInfo.name = RideData.pickupLocation.address;
                                addrInfo.shortName = RideData.pickupLocation.address;
                                addrInfo.displayName = RideData.pickupLocation.address;
                                addrInfo.subtitle = "";
                            }
                                
                            // The pickup is not set here but queued as code 15, so RideHandler
                            // applies it on the handler's thread.
                            Message msg = Message.obtain();
                            msg.what = 15;
                            msg.obj = addrInfo;
                            handler.sendMessage(msg);
                        }

                        if (RideData.dropoffLocation.latitude == -360 && RideData.dropoffLocation.longitude == -360) {
                            // A fresh object is needed because the pickup message still holds the
                            // previous one; reusing it would overwrite the queued pickup with the
                            // dropoff.
                            addrInfo = new AddressInfo();
                            addrInfo.address = jo.getString("dAddr");
                            addrInfo.latitude = jo.getDouble("dLat");
                            addrInfo.longitude = jo.getDouble("dLng");

                            try {
                                addrInfo.name = jo.getString("dName");
                                addrInfo.shortName = RideData.dropoffLocation.name;
                                addrInfo.displayName = RideData.dropoffLocation.name;
                                addrInfo.subtitle = "";
                            } catch (JSONException e) {
                                addrInfo.name = RideData.dropoffLocation.address;
                                addrInfo.shortName = RideData.dropoffLocation.address;
                                addrInfo.displayName = RideData.dropoffLocation.address;
                                addrInfo.subtitle = "";
                            }
                        
                            Message msg = Message.obtain();
                            msg.what = 16;
                            msg.obj = addrInfo;
                            handler.sendMessage(msg);
                        }
                    
                        // detour is read last; if it or any address key is missing, the inner
                        // catch takes the exception, messages already queued stay queued, and the
                        // state handling below still runs.
                        RideData.hasActiveRide = jo.getBoolean("detour");
                    } catch (JSONException e) {
                        // A failure is not logged while the local state is RIDE_REQUEST.
                        if (!"RIDE_REQUEST".equals(ManagerHolder.getInstance().getRideManager().getRideSettings().rideStatusText)) { 
                            SpLogger.logDebug(this, "Invalid reestablish data exception " + jo.toString() + " ex:" + e);
                        }
                    }
                }

                // Each recognised state below posts its code, if any, and returns, so the trailing
                // code-7 post runs only after the skip branch or for a state not listed here.
                if (state.equals("NO_RIDE")) {
                    Message msg = Message.obtain();
                    msg.what = 4;
                    handler.sendMessage(msg);
                    SpLogger.logDebug(this, "reestablish to no ride " + ManagerHolder.getInstance().getRideManager().getRideSettings().rideStatusText + " | " + ManagerHolder.getInstance().getRideManager().getRideSettings().bookingState.toString());
                    return;
                }  else if (state.equals("RIDE_REQUEST")) {
                    // In the RIDE_REQUEST state the message key carries the ride id; a missing key
                    // throws into the outer catch.
                    ManagerHolder.getInstance().getRideManager().setRideId(jo.getString("message"));
                    SpLogger.logDebug(this, "reestablish to request" + ManagerHolder.getInstance().getRideManager().getRideSettings().rideStatusText + "|" + ManagerHolder.getInstance().getRideManager().getRideSettings().bookingState.toString() + " | " + jo.getString("message"));
                    return;
                } else if (state.equals("RIDE_REQUEST_TIMEOUT")) {
                    // Defaults keep updateRideNote from receiving nulls; if message exists but
                    // title does not, message keeps the value it has already read.
                    String message = "";
                    String title = "";
                    try {
                        message = jo.getString("message");
                        title = jo.getString("title");
                    } catch (JSONException e) {
                        // Do nothing!
                    }   
        
                    ManagerHolder.getInstance().getRideManager().updateRideNote(title, message);
                    // Both fields are reset so the next snapshot is compared against NO_RIDE; the
                    // log line after them reads message again and throws into the outer catch if
                    // it is missing, after this reset.
                    ManagerHolder.getInstance().getRideManager().getRideSettings().rideStatusText = "NO_RIDE";
                    ManagerHolder.getInstance().getRideManager().getRideSettings().lastStatusText = "NO_RIDE";
                    SpLogger.logDebug(this, "reestablish to timeout" + ManagerHolder.getInstance().getRideManager().getRideSettings().rideStatusText + "|" + ManagerHolder.getInstance().getRideManager().getRideSettings().bookingState.toString() + " | " + jo.getString("message"));
                    return;
                } else if (state.equals("DRIVER_CANCELLED")) {
                    // Posts code 9, which RideHandler maps to onRideStarted.
                    this.notifyDriverCancelled(jo);
                    SpLogger.logDebug(this, "reestablish to driver cancel" + ManagerHolder.getInstance().getRideManager().getRideSettings().rideStatusText + "|" + ManagerHolder.getInstance().getRideManager().getRideSettings().bookingState.toString());
                    return;
                } else if (state.equals("ON_RIDE_WAITING")) {
                    // Sets the status here, and code 10 sets it again on the handler's thread
                    // together with vehicle data, addresses and the accepted listener.
                    ManagerHolder.getInstance().getRideManager().setRideStatus(RideData.selectedDriver, RideData.selectedPickup);
                    Message msg = Message.obtain();
                    msg.what = 10;
                    msg.obj = jo;
                    handler.sendMessage(msg);
                    return;
                }
                    if (state.equals("ON_RIDE_ONBOARD")) {
                    Message msg = Message.obtain();
                    msg.what = 11;
                    msg.obj = jo;
                    handler.sendMessage(msg);
                
                    // The status is set directly only while matchState is unmatched; code 11 sets
                    // it on the handler's thread in either case.
                    if (!RideData.matchState.isMatched()) {
                        ManagerHolder.getInstance().getRideManager().setRideStatus(RideData.selectedDriver, RideData.selectedPickup);
                    }
                    SpLogger.logDebug(this, "reestablish to onboard" + ManagerHolder.getInstance().getRideManager().getRideSettings().rideStatusText + "|" + ManagerHolder.getInstance().getRideManager().getRideSettings().bookingState.toString());
                    return;
                } else if (state.equals("CLOSED_RIDE_PAYMENT")) {
                    if (!RideData.matchState.isMatched()) {
                        ManagerHolder.getInstance().getRideManager().setRideStatus(RideData.selectedDriver, RideData.selectedPickup);
                    }
                    // The booking state is set before code 6 is queued, so the handler's status
                    // update already sees SCEndRidePayment.
                    ManagerHolder.getInstance().getRideManager().getRideSettings().setBookingState(SCState.SCEndRidePayment);
                
                    Message msg = Message.obtain();
                    msg.what = 6;
                    handler.sendMessage(msg);
                    SpLogger.logDebug(this, "reestablish to payment" + ManagerHolder.getInstance().getRideManager().getRideSettings().rideStatusText + "|" + ManagerHolder.getInstance().getRideManager().getRideSettings().bookingState.toString());
                    return;
                } else if (state.equals("CLOSED_RIDE_RATING")) {
                    // Same pattern as payment, but code 14 moves the ride to CLOSED_RIDE_RATING
                    // without setting a booking state here.
                    if (!RideData.matchState.isMatched()) {
                        ManagerHolder.getInstance().getRideManager().setRideStatus(RideData.selectedDriver, RideData.selectedPickup);
                    }
                
                    Message msg = Message.obtain();
                    msg.what = 14;
                    handler.sendMessage(msg);
                    SpLogger.logDebug(this, "reestablish to rating:" + ManagerHolder.getInstance().getRideManager().getRideSettings().rideStatusText + "|" + ManagerHolder.getInstance().getRideManager().getRideSettings().bookingState.toString());
                    return;
                }
             } else {
                 // Skipped snapshots still refresh the ride status from the stored ids while
                 // matchState is unmatched.
                 SpLogger.logDebug(this, "Skip the events");
                 if (!RideData.matchState.isMatched()) {
                     ManagerHolder.getInstance().getRideManager().setRideStatus(RideData.selectedDriver, RideData.selectedPickup);
                 }
             }
             
             // Because the accepted branches for these two states return early, this code-7 post
             // runs only when such a snapshot was skipped.
             if (state.equals("ON_RIDE_WAITING") || state.equals("ON_RIDE_ONBOARD")) {
                 Message msg = Message.obtain();
                 msg.what = 7;
                 msg.obj = jo;
                 handler.sendMessage(msg);
             }
             
         } catch (JSONException e) {
             SpLogger.logDebug(this, "DebugU JSONException reestablish - " + e);
             SpLogger.logError(this, e);       
         } catch (IllegalStateException e) {
             SpLogger.logDebug(this, "DebugU IllegalState reestablish: " + e);
             SpLogger.logError(this, e);
         }
    }
    
    /**
     * RideHandler maps code 9 to onRideStarted; the JSONObject rides along in obj.
     */
    public final void notifyDriverCancelled(final JSONObject jo) {
        SpLogger.logDebug(this, "called");
        Message msg = Message.obtain();
        msg.what = 9;
        msg.obj = jo;
        handler.sendMessage(msg);
    }
    
    /**
     * Code 2 makes RideHandler call onRideRequestTimeout with this JSONObject on the handler's
     * thread.
     */
    public final void handleRideRequestTimeout(final JSONObject jo) {
        SpLogger.logDebug(this, "called");
        SpLogger.logDebug(this, "DebugU: ***onRideRequestTimeout returned***");
        
        Message msg = Message.obtain();
        msg.what = 2;
        msg.obj = jo;
        handler.sendMessage(msg);
    }

    @Override
    public final void cancelRequest() {
        SpLogger.logDebug(this, "called");
        // Paired with cancelJob, which stops the same subscription.
        getAccount().startSubscription(new CancelJobRequestCallback(this));
    }

    @Override
    public final void cancelJob() {
        SpLogger.logDebug(this, "called");
        // The result arrives in CancelJobCallback, not here.
        getAccount().stopSubscription(new CancelJobCallback(this));
    }
    
    /** Cancels the current reload socket timer task, if any. */ 
    @Override
    public final void cancelReloadTimer() {
        SpLogger.logDebug(this, "called");
        // Each field is checked for null, so a second call does nothing; Timer.cancel stops future
        // runs but lets a task already running finish.
        if (reloadTask != null) {
            reloadTask.cancel();
            reloadTask = null;
        }
        if (reloadTimer != null) {
            reloadTimer.cancel();
            reloadTimer = null;
        }
    }
    
    @Override
    public final void onPause() {
        // Only logs; the subscription and the reload timer keep running while paused.
        SpLogger.logDebug(this, "called");
    }
    
    /** Starts (or restarts) the ride state reload socket timer. */
    @Override
    public final void startReloadTimer() {
        SpLogger.logDebug(this, "called");
        // Cancelling first keeps at most one reload timer alive, even when this is called
        // repeatedly.
        this.cancelReloadTimer();
        reloadTask = new ReloadSocketTimerTask(this);
        try {
            // A daemon timer thread does not keep the process alive; the zero delay runs the first
            // reload at once.
            reloadTimer = new Timer("reloadSocket", true);
            reloadTimer.scheduleAtFixedRate(reloadTask, 0, this.reloadIntervalMs);
        } catch (NullPointerException e) {
            SpLogger.logError(this, e);
            SpLogger.logDebug(this, "Nullpointer: " + e);
        } catch (IllegalStateException e) {
            SpLogger.logError(this, e);
            SpLogger.logDebug(this, "DebugU: initiate reloadSocket i exception " + e);          
        }
    }
    
    // PubNub stuff.
    
    /** Subscribes to this device's server channel. */
    @Override
    public final void connect() {
        SpLogger.logDebug(this, "called");
        SpLogger.logDebug(this, "called");
        KeyValueHolder holder = this.pubnub;
        // Example: a deviceId of abc gives the channel server_abc.
        String channel = "server_" + AppConfig.deviceId;
        SocketCallbacks callbacks = new SocketCallbacks(this);
        SpLogger.logDebug(holder, "called:" + channel);
        try {
            // Drops any existing subscription to this channel before subscribing again with fresh
            // SocketCallbacks.
            KeyValueHolder.client.unsubscribe(channel);
            KeyValueHolder.client.subscribe(channel, callbacks);
        } catch (PubnubException e) {
            // A failed subscribe is only logged; ready is not changed and no retry is made here.
            SpLogger.logErrorMessage(holder, "PubnubException: " + e);
        }
    }
    
    @Override
    public final void onBackground() {
        // Only logs; going to the background leaves the subscription and timer as they are.
        SpLogger.logDebug(this, "called");
    }

    @Override
    public final void disconnect() {
        SpLogger.logDebug(this, "called");
        SpLogger.logDebug(this, "called");
        KeyValueHolder holder = this.pubnub;
        SpLogger.logDebug(holder, "called");
        SpLogger.logDebug(holder, "called");
        // Uses the static client created in initialize. Called before initialize has run, it
        // throws. Unsubscribing calls no disconnect callback, so the flag is cleared here and the
        // next connect subscribes again.
        KeyValueHolder.client.unsubscribeAll();
        this.ready = false;
    }
    
    @Override
    public final void onForeground() {
        SpLogger.logDebug(this, "called");
    }
    
    @Override
    public final void onConnectionLost() {
        // Only logs; no reconnect is started from here.
        SpLogger.logDebug(this, "called");
    }
    
}
