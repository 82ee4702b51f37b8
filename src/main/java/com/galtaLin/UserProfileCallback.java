/*
 * Handles the user profile response. When success is true, it reads three sections independently.
 * Invite texts and counts go into InviteStrings, an update check may register an UPDATE listener,
 * and the feature toggles rebuild RideLog. Readiness is signalled on every path, but dataLoaded is
 * set true only when success could be read.
 */
package com.galtaLin;

import com.f.util.SpLogger;
import com.cynerix.libs.network.ResponseCallback;
import com.cynerix.libs.events.EventType;
import com.galtaLin.data.DynamicData;
import com.galtaLin.data.InviteStrings;
import com.galtaLin.data.RideLog;
import com.galtaLin.data.StartupChecklist;
import com.galtaLin.manager.ManagerHolder;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class UserProfileCallback implements ResponseCallback {
    UserProfileCallback() {
    }

    @Override
    public final void onSuccess(JSONObject response) {
        try {
            SpLogger.logDebug(this, "updateUserProfiling got response : " + response.toString());
            // A false success skips all three sections, yet dataLoaded and dynamic readiness are
            // still set below.
            if (response.getBoolean("success")) {
                // Each section has its own try. A JSONException thrown while reading invites leaves
                // appData and featureToggle still parsed.
                try {
                    JSONObject invite = response.getJSONObject("invite");
                    SpLogger.logDebug(this, "Got invites obj: " + invite.toString());
                    InviteStrings.inviteTitle = invite.getString("description").trim();
                    InviteStrings.inviteMessage = invite.getString("message").trim();
                    InviteStrings.lastInviteIndex = invite.getInt("limit");
                    InviteStrings.inviteCount = invite.getInt("sent");
                    InviteStrings.inviteTitleDefault = invite.getString("bannerDescription").trim();
                    // receiveCredit is read only when giveCredit is false. If it is then missing,
                    // getBoolean throws and the invite fields after this one stay unset.
                    InviteStrings.inviteSent = invite.getBoolean("giveCredit") || invite.getBoolean("receiveCredit");
                    InviteStrings.inviteOpened = invite.getBoolean("displayBanner");
                    InviteStrings.shareSubject = invite.getString("prefixMessage").trim();
                    InviteStrings.shareMessage = invite.getString("defaultMessage").trim();
                    InviteStrings.appLinkPrefix = invite.getString("postfixMessage").trim();
                    InviteStrings.inviteUrl = invite.getString("postfixMessageUrl").trim();
                } catch (JSONException e) {
                    SpLogger.logDebug(this, "DebugU: get invites info - JSONException: " + e);
                }
                try {
                    JSONObject appData = response.getJSONObject("appData");
                    // An absent or null UpdateAvailable skips the check. A required update takes
                    // precedence over a suggested one, and a suggested update is only logged.
                    if (!appData.isNull("UpdateAvailable")) {
                        JSONObject updateAvailable = appData.getJSONObject("UpdateAvailable");
                        if (updateAvailable.getBoolean("update")) {
                            SpLogger.logDebug(this, "An update is required!");
                            ManagerHolder.getInstance().getRideManager().registerMapListener(EventType.UPDATE);
                        } else if (updateAvailable.getBoolean("suggestUpdate")) {
                            SpLogger.logDebug(this, "A suggested update is available");
                        }
                    }
                } catch (JSONException e) {
                    SpLogger.logDebug(this, "JSONException: " + e);
                }
                try {
                    // RideLog is reset and activated before featureToggle is read, so a missing
                    // section leaves an empty active log. A failure part-way through the list
                    // keeps the entries added so far.
                    RideLog.reset();
                    RideLog.active = true;
                    JSONObject featureToggle = response.getJSONObject("featureToggle");
                    // The experiment ID goes in first, as text, ahead of the feature names.
                    RideLog.addEntry(String.valueOf(featureToggle.getInt("experimentId")));
                    JSONArray features = featureToggle.getJSONArray("features");
                    SpLogger.logDebug(this, "userUpdateResponse feature toggle:" + features.toString());
                    for (int i = 0; i < features.length(); i++) {
                        RideLog.addEntry(features.getString(i));
                    }
                } catch (JSONException e) {
                    SpLogger.logError(this, "DebugU: featureToggle JSONException " + e);
                }
            }
            DynamicData.dataLoaded = true;
            StartupChecklist.setDynamicReady();
        } catch (JSONException e) {
            SpLogger.logError(this, "DebugU: JSONException " + e);
            StartupChecklist.setDynamicReady();
        }
    }

    @Override
    public final void onError(com.android.volley.VolleyError error) {
        DynamicData.dataLoaded = false;
        SpLogger.logError(this, error);
        // Unlike the success path, a network error signals map readiness rather than dynamic
        // readiness.
        StartupChecklist.setMapReady();
    }
}
