/*
 * Handles a tap on a card row by refreshing the fragment's card adapter, logging the tapped
 * position and card, and making that card the selected one whose details are shown.
 */
package com.galtaLin.views.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.f.util.SpLogger;
import com.galtaLin.data.AccountSession;
import com.galtaLin.model.CardInfo;

final class ContactClickListener implements AdapterView.OnItemClickListener {

    final AccountPaymentFragment fragment;

    ContactClickListener(AccountPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        fragment.cardsAdapter.notifyDataSetChanged();
        SpLogger.logDebug(this, "DebugU index- " + position + " | " + ((CardInfo) AccountSession.cards.get(position)).last4);

        // The row position indexes AccountSession.cards directly, so the list's rows must be in
        // the same order as that shared list.
        fragment.selectedCard = (CardInfo) AccountSession.cards.get(position);
        fragment.showCardDetails(fragment.selectedCard, fragment.parentLayout);
    }
}
