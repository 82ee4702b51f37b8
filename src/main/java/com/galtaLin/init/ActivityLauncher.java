/*
 * Builds and fires the app's navigation intents: in-app screens are named by package plus a fixed
 * class-name string, and outside links use ACTION_VIEW. Screens that return a result start from a
 * passed Activity with a request code; the rest start through the context ManagerHolder holds.
 * Every setClassName call relies on the static packageName, which only the constructor assigns, so
 * an instance must be created before the static launchers run.
 */
package com.galtaLin.init;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.galtaLin.R;
import com.galtaLin.manager.ManagerHolder;
import com.galtaLin.util.ProgressHelper;
import com.f.util.SpLogger;

public final class ActivityLauncher {
    /**
     * Null until the first instance is built; each later construction assigns it again.
     */
    public static String packageName;

    public ActivityLauncher() {
        packageName = ManagerHolder.getInstance().getContext().getPackageName();
    }

    public static void openWebview(int code) {
        Intent intent = new Intent();
        intent.setClassName(packageName, "com.galtaLin.WebviewActivity");
        // NEW_TASK is needed because the start goes through the held context, which need not be an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("code", code);
        ManagerHolder.getInstance().getContext().startActivity(intent);
    }

    public static void openLogin(Activity actv, int startState) {
        Intent intent = new Intent();
        intent.setClassName(packageName, "com.galtaLin.LoginActivity");
        intent.putExtra("startState", startState);
        intent.putExtra("destState", -1);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // The result reaches actv's onActivityResult under request code 111; destState is always
        // sent as -1.
        actv.startActivityForResult(intent, 111);
    }

    public static void openInvite(Context ctx) {
        Intent intent = new Intent();
        intent.setClassName(packageName, "com.galtaLin.InviteActivity");
        intent.setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    public static void openSearchAddress(int state) {
        Intent intent = new Intent();
        intent.putExtra("state", state);
        intent.setClassName(packageName, "com.galtaLin.SearchAddressActivity");
        intent.setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        ManagerHolder.getInstance().getContext().startActivity(intent);
    }

    public static void openAddCard(Activity activity) {
        Intent intent = new Intent();
        intent.setClassName(packageName, "com.galtaLin.AddCardActivity");
        intent.setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 2; the for-result launches leave out NEW_TASK, since Android answers a
        // for-result start into a new task with an immediate cancellation.
        activity.startActivityForResult(intent, 2);
    }

    public static void openUrl(String url) {
        // A null or empty URL only shows the invalidIntentUrl toast and starts nothing.
        if (url == null || url.equals("")) {
            ProgressHelper.showToast(ManagerHolder.getInstance().getContext(),
                    ManagerHolder.getInstance().getContext().getString(R.string.invalidIntentUrl));
        } else {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            ManagerHolder.getInstance().getContext().startActivity(intent);
        }
    }

    public static void openEndRideRating(Activity actv) {
        Intent intent = new Intent();
        // Request code 11; REORDER_TO_FRONT brings an existing rating screen forward rather than
        // stacking another.
        intent.setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.setClassName(packageName, "com.galtaLin.EndRideRatingActivity");
        actv.startActivityForResult(intent, 11);
    }

    public final void openMarketListing() {
        SpLogger.logDebug(this, "called");
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse("market://details?id=" + packageName));
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        ManagerHolder.getInstance().getContext().startActivity(intent);
    }

    public final void openAccountProfile(Activity actv) {
        Intent intent = new Intent();
        intent.setClassName(packageName, "com.galtaLin.AccountProfileActivity");
        // settingsState and origin are both sent as 0, and the result returns under request code
        // 150.
        intent.putExtra("settingsState", 0);
        intent.putExtra("origin", 0);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        SpLogger.logDebug(this, "DebugU: onActivityForResult accountProfile");
        actv.startActivityForResult(intent, 150);
    }

    public final void openInBrowser(String url) {
        // Same empty-URL guard as openUrl, but the launch uses CLEAR_WHEN_TASK_RESET instead of
        // CLEAR_TOP.
        if (url == null || url.equals("")) {
            ProgressHelper.showToast(ManagerHolder.getInstance().getContext(),
                    ManagerHolder.getInstance().getContext().getString(R.string.invalidIntentUrl));
        } else {
            SpLogger.logDebug(this, "DebugU: bwebBrowser| " + url);
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            ManagerHolder.getInstance().getContext().startActivity(intent);
        }
    }


}
