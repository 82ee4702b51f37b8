package com.cynerix.libs.api.session;

import com.cynerix.libs.network.ResponseCallback;

/**
 * Receives the session's profile replies: registered with the auth manager and passed to the
 * profile update, both of which answer through ResponseCallback.
 */
public interface SessionListener extends ResponseCallback {
}
