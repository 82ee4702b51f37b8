/*
 * Builds the promo code screen: onCreateView inflates the layout, keeps the parent, input and
 * message views in package-visible fields, and wires submit to PromoClickListener and back to
 * PromoBackClickListener. onAttach binds the host activity as PromoCodeFragmentListener and
 * creates the ProgressHelper and InputValidator helpers, so those exist only after attach.
 * PromoBackClickListener reads parentView and listener directly from the fields instead of through
 * methods.
 */
package com.galtaLin.views.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.f.util.SpLogger;
import com.cynerix.libs.views.BaseFragment;
import com.galtaLin.util.InputValidator;
import com.galtaLin.util.ProgressHelper;
import com.galtaLin.views.fragments.listeners.PromoCodeFragmentListener;

public final class PromoCodeFragment extends BaseFragment
{
	/**
	 * Package-private so the click listener classes can reach the views; unlike LoginFragment
	 * these are instance fields, one set per fragment.
	 */
	LinearLayout parentView;
	TextView promoMessageText;
	private Button backButton;
	private Button submitButton;
	EditText promoCodeInput;
	
	/**
	 * Null until onAttach creates it with the host activity.
	 */
	ProgressHelper messageUtils;
	
	/**
	 * Null until onAttach creates it.
	 */
	InputValidator phoneUtils;
	
	// the class that listens for button actions use this
	PromoCodeFragmentListener listener;
	
	public PromoCodeFragment()
	{
	}
	
	/**
	 * Builds the fragment the same way as the no-argument constructor; the byte argument is
	 * ignored.
	 */
	public PromoCodeFragment( byte unused )
	{
	}
	
    @Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState ) 
    {
        SpLogger.logDebug( this, "DebugU: ------PromoCode onCreateView-----" );

		View view = inflater.inflate( com.galtaLin.R.layout.activity_promo_code, container, false );
		
		SpLogger.logDebug( this, "DebugU: ------PromoCode initView-----" );
		
		parentView = (LinearLayout)view.findViewById( com.galtaLin.R.id.activityPromoCodeParentView );
		backButton = (Button)view.findViewById( com.galtaLin.R.id.headerButtonBack );
		submitButton = (Button)view.findViewById( com.galtaLin.R.id.submitPromoCodeButton );
		promoCodeInput = (EditText)view.findViewById( com.galtaLin.R.id.promoCodeInput );
		promoMessageText = (TextView)view.findViewById( com.galtaLin.R.id.promoCodeMessageText );
		
		// Each view creation installs new listeners, each holding this fragment.
		submitButton.setOnClickListener( new PromoClickListener(this) );
        backButton.setOnClickListener( new PromoBackClickListener(this) );
        
		return view;
	}


    @Override
    public void onAttach( Activity activity )
    {
    	SpLogger.logDebug( this, "DebugU: ------PromoCode onAttach-----" );
    	
        super.onAttach( activity );
        // The cast fails at attach time with a message naming the activity, instead of later
        // inside a click handler.
        try
        {
            listener = (PromoCodeFragmentListener)activity;
        }
        catch ( ClassCastException e )
        {
            throw new ClassCastException( activity.toString()
                    + " must implement PromoCodeFragmentListener" );
        }
        // The helpers are created only after the cast succeeds, so a failed cast leaves them null.
        messageUtils = new ProgressHelper( activity );
        phoneUtils = new InputValidator();
    }

}
