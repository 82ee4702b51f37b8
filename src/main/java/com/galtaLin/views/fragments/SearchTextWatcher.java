/*
 * Reacts to each edit of the search box by storing the trimmed query on the fragment, toggling the
 * clear icon and choosing when to search. Queries of 3 or more characters either search at once or
 * post the debounced runnable; shorter ones show history or instructions.
 */
package com.galtaLin.views.fragments;

import android.view.View;
import android.text.Editable;
import android.text.TextWatcher;

import com.f.util.SpLogger;

final class SearchTextWatcher implements TextWatcher {

    final SearchAddressFragment owner;

    SearchTextWatcher(SearchAddressFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Drops any pending debounced search so only the latest edit can trigger one.
        owner.handler.removeCallbacks(owner.searchRunnable);
        owner.query = editable.toString().trim();
        // E.g. typing a, ab, abc counts 1, 2, 3, so the third edit searches at once; a deletion or
        // a same-length edit resets the count to 0.
        owner.unchangedCounter = owner.query.length() > owner.lastQueryLength ? owner.unchangedCounter + 1 : 0;
        owner.lastQueryLength = owner.query.length();
        SpLogger.logDebug(owner, "called, searchTextCounter = " + owner.unchangedCounter + ", searchTextLength = " + owner.lastQueryLength);
        if (owner.lastQueryLength > 0) {
            owner.clearIcon.setVisibility(View.VISIBLE);
        } else {
            owner.clearIcon.setVisibility(View.INVISIBLE);
        }

        if (owner.lastQueryLength >= 3) {

            SpLogger.logDebug(owner,"We are indeed greater");
            // search at once after several growing edits, otherwise debounce
            if (owner.unchangedCounter >= 3) {
                owner.unchangedCounter = 0;
                owner.search(owner.query);
            } else {
                owner.handler.postDelayed(owner.searchRunnable, 300L);
            }
        } else {
            owner.showHistoryOrInstructions();
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {}
}
