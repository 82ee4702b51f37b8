package com.galtaLin.manager;

import com.f.util.SpLogger;

/**
 * Private channels callback controller
 */
final class SocketCallbacks extends com.d.a.f {
    /**
     * The RideManager these callbacks report to.
     */
    final RideManager session;

    SocketCallbacks(RideManager session) {
        this.session = session;
    }

    @Override
    public final void a(String channel, com.d.a.w error) {
        SpLogger.logDebug(
                this,
                "listening channel errorCallback("
                        + channel
                        + ", "
                        + error.toString());

    }

    @Override
    public final void a(String channel, Object message) {
        SpLogger.logDebug(this, channel + " channel successCallback("
                + channel + ")");
        try {
            SpLogger.logDebug(this, "here is the raw message: " + message);
            d.b.c_2 json = new d.b.c_2(message.toString());
            SpLogger.logDebug(this, "here is the raw JSON message: " + json.toString());
            String event = json.h("type");
            this.session.handleSocketEvent(event, json);
        } catch (d.b.b_2 e) {
            SpLogger.logDebug(this, "JSONException: " + e);
        }

    }

    @Override
    public final void b(String channel, Object message) {
        SpLogger.logDebug(this, channel + " connectCallback("
                + channel + ", " + message.getClass()
                + " : " + message.toString());
        SpLogger.logDebug(this, "connectToPrivate connected to my server channel!");
        this.session.ready = true;
    }

    @Override
    public final void c(String channel, Object message) {
        SpLogger.logDebug(this,
                "connectToPrivate" + channel + " channel reconnectCallback("
                        + channel + ", " + message.getClass()
                        + " : " + message.toString());

    }

    @Override
    public final void d(String channel, Object message) {
        SpLogger.logDebug(this, "connectToPrivate"
                + channel + " disconnectCallback(" + channel
                + ", " + message.getClass() + " : " + message.toString());
        this.session.ready = false;
    }

}
