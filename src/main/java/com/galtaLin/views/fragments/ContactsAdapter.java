/*
 * Binds rows from a contacts cursor with name, phone and invited columns into the invite list, and
 * serves fast-scroll sections from an AlphabetIndexer over the name column. Each bound row gets a
 * new ContactRowClickListener holding that row's phone, name and name view, so taps reach the
 * owning InviteFragment. changeCursor repoints the indexer together with the adapter's own cursor.
 */
package com.galtaLin.views.fragments;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AlphabetIndexer;
import android.widget.CursorAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.galtaLin.R;
import com.galtaLin.util.InputValidator;

public final class ContactsAdapter extends CursorAdapter implements SectionIndexer {

    AlphabetIndexer indexer;
    final InviteFragment fragment;

    @Override
    public final View newView(Context context, Cursor c, ViewGroup parent) {

        final LayoutInflater inflater = LayoutInflater.from(context);
        final View v = inflater.inflate(R.layout.contacts_list_view, parent,
                false);

        return v;
    }

    @Override
    public final void bindView(View view, Context context, Cursor c) {
        view.setBackgroundResource(R.drawable.table_view_middle_selector);

        // invited is read as text and parsed; Integer.parseInt throws NumberFormatException if the
        // column holds non-numeric text.
        final int invited = Integer.parseInt(c.getString(c
                .getColumnIndex("invited")));
        final String name = c.getString(c
                .getColumnIndex("name"));
        final String phone = c.getString(c
                .getColumnIndex("phone"));

        final TextView nameT = (TextView) view.findViewById(R.id.nameText);
        TextView phoneT = (TextView) view.findViewById(R.id.phoneText);
        nameT.setText(name);
        // Both branches set a colour because recycled row views would otherwise keep the previous
        // row's colour.
        if (invited == 1) {
            nameT.setTextColor(fragment.getResources().getColor(R.color.sidecarOrange));
        } else {
            nameT.setTextColor(fragment.getResources().getColor(R.color.black));
        }
        // Only the shown number is normalized; the listener keeps the raw phone, which is what
        // updateInvited matches against the phone column.
        phoneT.setText(InputValidator.normalizePhone(phone));
        view.setOnClickListener(new ContactRowClickListener(this, phone, name, nameT));
    }

    @Override
    public final void changeCursor(Cursor cursor) {
        // The indexer is switched first so section lookups follow the same cursor as the rows.
        indexer.setCursor(cursor);
        super.changeCursor(cursor);
    }

    public ContactsAdapter(InviteFragment fragment, Context context, Cursor cursor) {
        super(context, cursor);

        this.fragment = fragment;
        // Each character of the alphabet string is one section, 27 in all, with a space section
        // ahead of A; AlphabetIndexer expects the cursor sorted by this name column.
        indexer = new android.widget.AlphabetIndexer(cursor, cursor.getColumnIndex("name"),
                " ABCDEFGHIJKLMNOPQRSTUVWXYZ");
        indexer.setCursor(cursor);
    }

    @Override
    public final int getPositionForSection(int section) {
        return indexer.getPositionForSection(section);
    }

    @Override
    public final int getSectionForPosition(int position) {
        return indexer.getSectionForPosition(position);
    }

    @Override
    public final Object[] getSections() {
        return indexer.getSections();
    }
}
