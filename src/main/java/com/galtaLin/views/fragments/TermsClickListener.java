package com.galtaLin.views.fragments;

import android.view.View;

/**
 * This class implements a listener on the terms text view.
 *
 */
final class TermsClickListener implements View.OnClickListener {
    
        TermsClickListener(HelpAboutFragment frag) {
            fragment=frag;
        }

        final HelpAboutFragment fragment;
    
        /**
         * Opening the terms is left to the host activity, through the fragment's
         * HelpAboutListener.
         */
        @Override
        public void onClick(View v) { 
            // open the terms
            fragment.listener.openTerms();
        } 
}
