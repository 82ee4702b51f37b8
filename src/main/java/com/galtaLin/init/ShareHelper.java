/*
 * Opens share intents through a system chooser and turns any launch failure into a toast instead
 * of a crash. shareByEmail builds an ACTION_SEND intent and passes it to startShareChooser with
 * the label "Email".
 */
package com.galtaLin.init;

import android.content.Context;
import android.content.Intent;

import com.galtaLin.R;
import com.galtaLin.util.ProgressHelper;

public final class ShareHelper {

    public static void startShareChooser(Context context, Intent intent, String packageName) {
        try {
            context.startActivity(Intent
                    .createChooser(intent,
                            "Share using"));
        } catch (Exception e) {
            // Any exception is caught, and packageName here is only the label formatted into the
            // shareNoApplication message, e.g. "Email" for shareByEmail.
            ProgressHelper
                    .showLongToast(context.getApplicationContext(),
                            String.format(context.getString(R.string.shareNoApplication),
                                    packageName));
        }
    }

    public static void shareByEmail(Context context,
                                    String inviteDriverMessage,
                                    String inviteTightMessage,
                                    String inviteDriverEmail) {
        // inviteDriverEmail becomes the only recipient; inviteDriverMessage is the subject and
        // inviteTightMessage the body.
        String[] emails = {inviteDriverEmail};
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, emails);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, inviteDriverMessage);
        emailIntent.putExtra(Intent.EXTRA_TEXT, inviteTightMessage);
        emailIntent.putExtra("compose_mode", true);
        emailIntent.setType("plain/text");
        emailIntent.setFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                        | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        startShareChooser(context, emailIntent, "Email");
    }
}
