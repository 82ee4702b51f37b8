/*
 * Handles the back button on the help and about screen by asking the host activity's listener to
 * close it.
 */
package com.galtaLin.views.fragments;

import android.view.View;

/**
 * Implements a listener on the back button
 *
 */
final class HelpBackClickListener implements View.OnClickListener {

    HelpBackClickListener(HelpAboutFragment frag) {
        fragment=frag;
    }

    final HelpAboutFragment fragment;
    
    @Override
    public void onClick(View v) { 
        fragment.listener.closeHelpAbout();
    } 
}
