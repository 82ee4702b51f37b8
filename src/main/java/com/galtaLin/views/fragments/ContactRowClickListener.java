/*
 * Toggles one contact in the invite fragment's selection when its row is tapped. The first tap
 * appends the phone and name to the fragment's parallel selectedPhones and selectedNames lists,
 * marks the contact invited in the database and enables Send. The next tap removes both entries at
 * the phone's index and clears the mark. Either way the comma-joined namesText is rebuilt from
 * selectedNames and shown in nameListText.
 */
package com.galtaLin.views.fragments;

import android.view.View;
import android.widget.TextView;

import com.galtaLin.R;

final class ContactRowClickListener implements View.OnClickListener {

    final ContactsAdapter adapter;
    /**
     * The phone is the key for selection and for the database update; the name only feeds the
     * display text.
     */
    final String phone;
    final String name;
    final TextView nameView;

    ContactRowClickListener(ContactsAdapter adapter, String phone, String name, TextView nameView) {
        this.adapter = adapter;
        this.phone = phone;
        this.name = name;
        this.nameView = nameView;
    }

    @Override
    public final void onClick(View v) {
        if (!adapter.fragment.selectedPhones.contains(phone)) {
            adapter.fragment.selectedPhones.add(phone);
            adapter.fragment.selectedNames.add(name);
            adapter.fragment.namesText = "";
            // The string is rebuilt from the whole list each time: names ["Ann", "Bo"] give "Ann",
            // then "Ann, Bo".
            for (int i = 0; i < adapter.fragment.selectedNames.size(); i++) {
                String prefix = (i == 0) ? "" : ", ";
                adapter.fragment.namesText = adapter.fragment.namesText + prefix + adapter.fragment.selectedNames.get(i);
            }
            nameView.setTextColor(adapter.fragment.getResources().getColor(R.color.sidecarOrange));
            // updateInvited stores invited=1 for this phone and requeries, so the orange colour
            // survives when rows are rebound.
            adapter.fragment.updateInvited(1, phone);

            adapter.fragment.sendButton.setEnabled(true);
            adapter.fragment.sendButton.setBackgroundResource(adapter.fragment.enabledBackground);

            // Picking a contact swaps the recipient area from the typed-number field to the list
            // of chosen names.
            if (adapter.fragment.nameListText.getVisibility() == View.GONE ||
                    adapter.fragment.phoneEdit.getVisibility() == View.VISIBLE) {
                adapter.fragment.nameListText.setVisibility(View.VISIBLE);
                adapter.fragment.phoneEdit.setVisibility(View.GONE);
            }
        } else {
            // Both lists use one index because additions always append to both together.
            int position = adapter.fragment.selectedPhones.indexOf(phone);
            adapter.fragment.selectedPhones.remove(position);
            try {
                adapter.fragment.selectedNames.remove(position);
            } catch (IndexOutOfBoundsException e) {
                // a typed phone number has no matching name
            }
            nameView.setTextColor(adapter.fragment.getResources().getColor(R.color.black));
            adapter.fragment.updateInvited(0, phone);

            // The text is rebuilt after removal, so ["Ann", "Bo"] minus Ann leaves "Bo" with no
            // leading comma.
            adapter.fragment.namesText = "";
            for (int i = 0; i < adapter.fragment.selectedNames.size(); i++) {
                String prefix = (i == 0) ? "" : ", ";
                adapter.fragment.namesText = adapter.fragment.namesText + prefix + adapter.fragment.selectedNames.get(i);
            }

            // Deselecting the last remaining entry returns to typed-number entry: both lists are cleared
            // and Send is disabled.
            if (adapter.fragment.selectedPhones.isEmpty()) {
                adapter.fragment.nameListText.setVisibility(View.GONE);
                adapter.fragment.phoneEdit.setVisibility(View.VISIBLE);
                adapter.fragment.sendButton.setEnabled(false);
                adapter.fragment.sendButton.setBackgroundResource(adapter.fragment.disabledBackground);

                adapter.fragment.selectedNames.clear();
                adapter.fragment.selectedPhones.clear();
            }
        }

        adapter.fragment.nameListText.setText(adapter.fragment.namesText);
    }
}
