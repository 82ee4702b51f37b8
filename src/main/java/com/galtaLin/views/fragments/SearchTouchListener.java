/*
 * Hides the soft keyboard whenever the results list is touched, using the list's window token.
 * Returning false lets the list still scroll and handle item clicks.
 */
package com.galtaLin.views.fragments;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class SearchTouchListener implements View.OnTouchListener {

    final SearchAddressFragment owner;

    SearchTouchListener(SearchAddressFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        ((InputMethodManager)owner.getActivity().getSystemService("input_method")).hideSoftInputFromWindow(owner.resultsList.getWindowToken(), 0);
        return false;
    }
}
