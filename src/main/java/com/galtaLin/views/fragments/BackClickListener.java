/*
 * Closes the add-card screen on click by calling closeScreen on the listener the fragment bound in
 * onAttach.
 */
package com.galtaLin.views.fragments;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final AddCardFragment fragment;
    BackClickListener(AddCardFragment addCardFragment) {
        fragment = addCardFragment;
    }

    public final void onClick(View view) {
        fragment.listener.closeScreen();
    }
}
