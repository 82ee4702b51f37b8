package com.galtaLin.views.fragments;

import android.view.View;

/**
 * Implements a listener on the home site text.
 *
 */
final class HomeSiteClickListener implements View.OnClickListener {
    
    HomeSiteClickListener(HelpAboutFragment frag) {
        fragment=frag;
    }

    final HelpAboutFragment fragment;
    /**
     * Opening the site is left to the host activity, through the fragment's HelpAboutListener.
     */
    @Override
    public void onClick(View v) { 
        // open the home site
        
        fragment.listener.openHomeSite();
    } 
}
