/*
 * A PubNub Callback for the private server channel. successCallback parses each message into JSON
 * and routes it to session.handleServerEvent by its "type" value. connectCallback and
 * reconnectCallback set the session's ready flag to true, and disconnectCallback sets it to false.
 * Errors are only logged and leave the flag unchanged.
 */
package com.galtaLin.manager;

import com.f.util.SpLogger;
import com.pubnub.api.Callback;
import com.pubnub.api.PubnubError;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Private channels callback controller
 */
final class SocketCallbacks extends Callback {
    /**
     * The RideManager these callbacks report to.
     */
    final RideManager session;

    SocketCallbacks(RideManager session) {
        this.session = session;
    }

    @Override
    public final void errorCallback(String channel, PubnubError error) {
        // Logs only. The ready flag keeps whatever value the last connect or disconnect set.
        SpLogger.logDebug(
                this,
                "listening channel errorCallback("
                        + channel
                        + ", "
                        + error.toString());

    }

    @Override
    public final void successCallback(String channel, Object message) {
        SpLogger.logDebug(this, channel + " channel successCallback("
                + channel + ")");
        try {
            SpLogger.logDebug(this, "here is the raw message: " + message);
            // Parses from toString(), so messages delivered as a JSON string and as a JSON object
            // are handled the same way. For example, {"type":"x","id":1} leads to
            // handleServerEvent("x", json).
            JSONObject json = new JSONObject(message.toString());
            SpLogger.logDebug(this, "here is the raw JSON message: " + json.toString());
            String event = json.getString("type");
            this.session.handleServerEvent(event, json);
        } catch (JSONException e) {
            // A message that is not valid JSON, or that has no "type", is logged and dropped
            // without reaching the session.
            SpLogger.logDebug(this, "JSONException: " + e);
        }

    }

    @Override
    public final void connectCallback(String channel, Object message) {
        SpLogger.logDebug(this, channel + " connectCallback("
                + channel + ", " + message.getClass()
                + " : " + message.toString());
        SpLogger.logDebug(this, "connectToPrivate connected to my server channel!");
        // ready is a field on the RideManager that these connection callbacks keep in step with
        // the channel state.
        this.session.ready = true;
    }

    @Override
    public final void reconnectCallback(String channel, Object message) {
        SpLogger.logDebug(this,
                "connectToPrivate" + channel + " channel reconnectCallback("
                        + channel + ", " + message.getClass()
                        + " : " + message.toString());
        // A reconnect restores ready to true after an earlier disconnect has cleared it.
        this.session.ready = true;
    }

    @Override
    public final void disconnectCallback(String channel, Object message) {
        SpLogger.logDebug(this, "connectToPrivate"
                + channel + " disconnectCallback(" + channel
                + ", " + message.getClass() + " : " + message.toString());
        this.session.ready = false;
    }

}
