/*
 * Shows the second intro page: the layout is inflated in onCreateView, and once the activity is
 * created textView2's text is replaced by the nux_page_2_aenean string with one character range
 * drawn in the nux_text_orange color.
 */
package com.galtaLin.views.fragments;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.libs.views.BaseFragment;
import com.cynerix.libs.views.SCTextView;

/**
 * Fragment containing some text.
 */
public final class NuxTwoFragment extends BaseFragment
{
	
	private SCTextView textView;
	
    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        // The view is returned with the layout's own text; the colored text is set later in
        // onActivityCreated.
        View root = inflater.inflate( com.galtaLin.R.layout.nux_two_view, null );

        return root;
    }
    
    @Override
    public void onActivityCreated( Bundle savedInstanceState )
    {
    	super.onActivityCreated( savedInstanceState );
    	
    	// The span is applied here, after the view exists, and only when getView() is non-null.
    	if ( this.getView() != null )
        {
        	textView = (SCTextView)getView().findViewById( com.galtaLin.R.id.textView2 );
        	
        	// color part of the copy orange
        	Spannable wordToSpan = new SpannableString( getResources().getString( com.galtaLin.R.string.nux_page_2_aenean ));
        	// The offsets 83 and 95 are fixed positions in the string resource, so editing or
        	// translating the text moves the colored range, and setSpan throws
        	// IndexOutOfBoundsException if the string is shorter than 95 characters.
        	wordToSpan.setSpan( new ForegroundColorSpan(getResources().getColor(com.galtaLin.R.color.nux_text_orange )), 83, 95, Spannable.SPAN_INCLUSIVE_INCLUSIVE );
        	textView.setText( wordToSpan );
        }
    }
}
