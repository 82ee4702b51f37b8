/*
 * Click listener that calls openMarketListing on the native activity's actions object and does not
 * call finishWithResult, so the alert stays up.
 */
package com.galtaLin;

import android.view.View;

final class NativeRetryClickListener implements View.OnClickListener {
    final AlertActivityNative nativeActivity;

    NativeRetryClickListener(final AlertActivityNative nativeActivity) {
        this.nativeActivity = nativeActivity;
    }

    @Override
    public final void onClick(final View v) {
        this.nativeActivity.actions.openMarketListing();
    }
}
