/*
 * Shows the help and about screen. It fills a footer with the app name, version name and version
 * code. The back button and the home site, terms and rate-app texts each get a click listener that
 * calls one method on the host activity's HelpAboutListener. onAttach sets that listener, and the
 * click listeners reach the host only through it.
 */
package com.galtaLin.views.fragments;

import static com.f.util.SpLogger.logDebug;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galtaLin.R;
import com.galtaLin.util.AppConfig;
import com.galtaLin.views.fragments.listeners.HelpAboutListener;

public final class HelpAboutFragment extends Fragment {
    
    public HelpAboutFragment(){
        // default no-arg constructor used to recreate destroyed fragments.
    }

    public HelpAboutFragment(byte unused) {
    }
    
    HelpAboutListener listener;
    
    private TextView homeSiteText, termsText, rateAppText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        logDebug(this, "DebugU: ------HelpAboutFragment onCreateView-----");
        
        // Inflate the layout for this fragment
        View initView = inflater.inflate(R.layout.help_about_view, container, false);
        
        logDebug(this, "DebugU: ------HelpAboutFragment initView-----");
       
        homeSiteText = (TextView) initView.findViewById(R.id.helpHomeSite);
        termsText = (TextView) initView.findViewById(R.id.helpTerms);
        rateAppText = (TextView) initView.findViewById(R.id.helpRateApp);
        TextView tV = (TextView) initView.findViewById(R.id.accountFooterText);       
        // account_footerInfo is a format string that takes three arguments in this order: app
        // name, versionName, versionCode.
        tV.setText(String.format(getString(R.string.account_footerInfo), getString(R.string.app_name), AppConfig.versionName, AppConfig.versionCode));
        Button backBtn = (Button) initView.findViewById(R.id.headerButtonBack);
     
        // Each listener holds this fragment rather than the HelpAboutListener, so it reads the
        // listener field at click time.
        backBtn.setOnClickListener(new HelpBackClickListener(this));
        homeSiteText.setOnClickListener(new HomeSiteClickListener(this));
        termsText.setOnClickListener(new TermsClickListener(this));
        rateAppText.setOnClickListener(new RateAppClickListener(this));
     
        return initView;
    }
    
    @Override
    public void onAttach(Activity activity) {
        logDebug(this, "DebugU: ------HelpAboutFragment onAttach-----");
        super.onAttach(activity);
        
        try {
            // A host that does not implement HelpAboutListener fails here at attach instead of at
            // the first click.
            listener = (HelpAboutListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement FragmentListener");
        }
    }
    
   
  
}
