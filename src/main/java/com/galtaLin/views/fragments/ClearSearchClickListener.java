/*
 * Resets the address search when the clear icon is tapped: emptying the input also drives the text
 * watcher, then the history or instructions view is restored and the keyboard reopened.
 */
package com.galtaLin.views.fragments;

import android.view.View;

import com.galtaLin.util.AppUtils;

final class ClearSearchClickListener implements View.OnClickListener {

    final SearchAddressFragment owner;

    ClearSearchClickListener(SearchAddressFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.owner.searchInput.setText("");
        this.owner.showHistoryOrInstructions();
        AppUtils.showKeyboard(this.owner.getActivity().getApplicationContext(), this.owner.searchInput);
    }
}
