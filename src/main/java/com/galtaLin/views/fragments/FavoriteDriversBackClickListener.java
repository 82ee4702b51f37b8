/*
 * Handles the back button on the favorite drivers screen: it asks the host listener to close the
 * screen, then hides the soft keyboard against the static parentView.
 */
package com.galtaLin.views.fragments;

import android.view.View;

import com.galtaLin.util.AppUtils;

final class FavoriteDriversBackClickListener implements View.OnClickListener {
        final FavoriteDriversFragment fragment;

        FavoriteDriversBackClickListener(FavoriteDriversFragment frag) {
            fragment=frag;
        }
        @Override
        public void onClick(View v) { 
            // close the fragment
            fragment.listener.closeFavoriteDrivers();
            // parentView is static, so this is the view from the most recent onCreateView.
            AppUtils.hideKeyboard(fragment.getActivity().getApplicationContext(), FavoriteDriversFragment.parentView);
        } 
}
