/*
 * Forwards a tap on the rate-app text to rateApp on the host's HelpAboutListener, reached through
 * the fragment's listener field.
 */
package com.galtaLin.views.fragments;

import android.view.View;

final class RateAppClickListener implements View.OnClickListener {

    
        RateAppClickListener(HelpAboutFragment frag) {
            fragment=frag;
        }
    
        final HelpAboutFragment fragment;
        
        @Override
        public void onClick(View v) { 
            // rate the app
           fragment.listener.rateApp();
        } 
}
