/*
 * Supplies the fourth intro page: it inflates the nux_four_view layout and gives textView1
 * LinkMovementMethod, so links inside its text respond to taps.
 */
package com.galtaLin.views.fragments;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.libs.views.BaseFragment;
import com.cynerix.libs.views.SCTextView;

/**
 * Fragment containing some text.
 */
public final class NuxFourFragment extends BaseFragment
{

	private SCTextView textView;
	
    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        // With a null parent the layout root's own layout parameters are not resolved against any
        // container.
        View root = inflater.inflate( com.galtaLin.R.layout.nux_four_view, null );
        
        // The null check skips the text view setup when inflation returns nothing.
        if (root != null)
        {
        	textView = (SCTextView)root.findViewById( com.galtaLin.R.id.textView1 );
        	textView.setMovementMethod( LinkMovementMethod.getInstance());
        }

        return root;
    }
}
