/*
 * Debounced search step that the text watcher posts after an edit; it searches the fragment's
 * latest query.
 */
package com.galtaLin.views.fragments;

final class DelayedSearchRunnable implements Runnable {

    final SearchAddressFragment owner;

    DelayedSearchRunnable(SearchAddressFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void run() {
        // Lengths above 3 restart the growing-edit streak.
        if(this.owner.lastQueryLength > 3) {
            this.owner.unchangedCounter = 0;
        }

        this.owner.search(this.owner.query);
    }
}
