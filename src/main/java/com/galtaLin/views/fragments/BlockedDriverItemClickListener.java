package com.galtaLin.views.fragments;

import android.view.View;
import android.widget.AdapterView;

final class BlockedDriverItemClickListener implements AdapterView.OnItemClickListener {
    final AccountProfileFragment fragment;

    BlockedDriverItemClickListener(AccountProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        this.fragment.blockedDriversAdapter.notifyDataSetChanged();
    }
}
