/*
 * Local broadcast receiver owned by WebViewActivity; any intent it receives, whatever its extras,
 * just finishes that activity.
 */
package com.cynerix.libs.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import com.cynerix.libs.util.DebugLog;

final class UpdateReceiver extends BroadcastReceiver {
  final WebViewActivity activity;

  UpdateReceiver(final WebViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onReceive(final Context context, final Intent intent) {
    DebugLog.logDebug(this, "update data received");
    this.activity.finishActivity();
  }
}
