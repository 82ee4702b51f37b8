package com.galtaLin;

import com.f.util.SpLogger;
import com.cynerix.libs.network.ResponseCallback;
import com.cynerix.libs.events.EventType;
import com.galtaLin.data.DynamicData;
import com.galtaLin.data.InviteStrings;
import com.galtaLin.data.RideLog;
import com.galtaLin.data.StartupChecklist;
import com.galtaLin.manager.ManagerHolder;

/**
 * Loads invite strings, update flags and feature toggles from the profile response, then marks
 * dynamic data ready.
 */
final class UserProfileCallback implements ResponseCallback {
    UserProfileCallback() {
    }

    @Override
    public final void onSuccess(d.b.c_2 response) {
        boolean z = true;
        try {
            SpLogger.logDebug(this, "updateUserProfiling got response : " + response.toString());
            if (response.b("success")) {
                // Each section has its own try. A d.b.b_2 thrown while reading invites leaves
                // appData and featureToggle still parsed.
                try {
                    d.b.c_2 invite = response.f("invite");
                    SpLogger.logDebug(this, "Got invites obj: " + invite.toString());
                    InviteStrings.inviteTitle = invite.h("description").trim();
                    InviteStrings.inviteMessage = invite.h("message").trim();
                    InviteStrings.lastInviteIndex = invite.d("limit");
                    InviteStrings.inviteCount = invite.d("sent");
                    InviteStrings.inviteTitleDefault = invite.h("bannerDescription").trim();
                    // inviteSent is true if either credit flag is true.
                    InviteStrings.inviteSent = invite.b("giveCredit") || invite.b("receiveCredit");
                    InviteStrings.inviteOpened = invite.b("displayBanner");
                    InviteStrings.shareSubject = invite.h("prefixMessage").trim();
                    InviteStrings.shareMessage = invite.h("defaultMessage").trim();
                    InviteStrings.appLinkPrefix = invite.h("postfixMessage").trim();
                    InviteStrings.inviteUrl = invite.h("postfixMessageUrl").trim();
                } catch (d.b.b_2 e) {
                    SpLogger.logDebug(this, "DebugU: get invites info - JSONException: " + e);
                }
                try {
                    d.b.c_2 appData = response.f("appData");
                    if (!appData.j("UpdateAvailable")) {
                        d.b.c_2 updateAvailable = appData.f("UpdateAvailable");
                        // "update" takes precedence over "suggestUpdate". Only a required update
                        // raises EventType.UPDATE, and a suggested one is just logged.
                        if (updateAvailable.b("update")) {
                            SpLogger.logDebug(this, "An update is required!");
                            ManagerHolder.getInstance().getRideManager().handleEvent(EventType.UPDATE);
                        } else if (updateAvailable.b("suggestUpdate")) {
                            SpLogger.logDebug(this, "A suggested update is available");
                        }
                    }
                } catch (d.b.b_2 e2) {
                    SpLogger.logDebug(this, "JSONException: " + e2);
                }
                try {
                    // The log is reset and activated before featureToggle is read. A failure below
                    // leaves it active with only the entries added so far.
                    RideLog.reset();
                    RideLog.active = true;
                    d.b.c_2 featureToggle = response.f("featureToggle");
                    // The experiment id goes in first, then each feature in array order.
                    RideLog.addEntry(featureToggle.d("experimentId"));
                    d.b.a_2 features = featureToggle.e("features");
                    SpLogger.logDebug(this, "userUpdateResponse feature toggle:" + features.toString());
                    int i = 0;
                    while (true) {
                        int i2 = i;
                        if (i2 >= features.a.size()) {
                            break;
                        }
                        RideLog.addEntry(features.d(i2));
                        i = i2 + 1;
                    }
                } catch (d.b.b_2 e4) {
                    SpLogger.logError(this, "DebugU: featureToggle JSONException " + e4);
                }
            }
            // Reached whether or not "success" was true, so dataLoaded becomes true whenever the
            // outer parse does not throw.
            DynamicData.dataLoaded = z;
            StartupChecklist.setDynamicReady();
        } catch (d.b.b_2 e5) {
            SpLogger.logError(this, "DebugU: JSONException " + e5);
            // Dynamic readiness is still signalled after an outer parse failure, so startup is not
            // left waiting.
            StartupChecklist.setDynamicReady();
        }
    }

    @Override
    public final void onError(com.a.a.ac error) {
        DynamicData.dataLoaded = false;
        SpLogger.logError(this, error);
        StartupChecklist.setMapReady();
    }
}
