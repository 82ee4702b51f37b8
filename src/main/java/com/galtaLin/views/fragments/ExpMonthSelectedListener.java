/*
 * Keeps the expiry-month spinner's content description in step with its selection, as the
 * localized expireInMonth text followed by the selected item, so accessibility services read out
 * the current month.
 */
package com.galtaLin.views.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.galtaLin.R;
import com.galtaLin.manager.ManagerHolder;

final class ExpMonthSelectedListener implements AdapterView.OnItemSelectedListener {
    final AddCardFragment fragment;
    ExpMonthSelectedListener(AddCardFragment addCardFragment) {
        fragment = addCardFragment;
    }

    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        // position and id are ignored; the text is read back from the spinner itself.
        fragment.expMonthSpinner.setContentDescription(ManagerHolder.getInstance().getContext().getString(R.string.expireInMonth) + fragment.expMonthSpinner.getSelectedItem());
    }

    public final void onNothingSelected(AdapterView parent) {
        fragment.expMonthSpinner.setContentDescription(ManagerHolder.getInstance().getContext().getString(R.string.expireInMonth) + fragment.expMonthSpinner.getSelectedItem());
    }
}
