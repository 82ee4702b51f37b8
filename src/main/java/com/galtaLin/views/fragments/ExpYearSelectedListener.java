/*
 * Keeps the expiry-year spinner's content description in step with its selection, as the localized
 * expireInYear text followed by the selected year from AppUtils.yearsList, for accessibility
 * services.
 */
package com.galtaLin.views.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.galtaLin.R;
import com.galtaLin.manager.ManagerHolder;

final class ExpYearSelectedListener implements AdapterView.OnItemSelectedListener {
    final AddCardFragment fragment;
    ExpYearSelectedListener(AddCardFragment addCardFragment) {
    fragment = addCardFragment;
    }

    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        // The label comes from ManagerHolder's context, not the fragment's, and the value comes
        // from the spinner rather than position.
        fragment.expYearSpinner.setContentDescription(ManagerHolder.getInstance().getContext().getString(R.string.expireInYear) + fragment.expYearSpinner.getSelectedItem());
    }

    public final void onNothingSelected(AdapterView parent) {
        fragment.expYearSpinner.setContentDescription(ManagerHolder.getInstance().getContext().getString(R.string.expireInYear) + fragment.expYearSpinner.getSelectedItem());
    }
}
