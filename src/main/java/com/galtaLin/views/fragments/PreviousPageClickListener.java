/*
 * Moves the intro view pager back one page; on the first page, index 0, a click does nothing, so
 * the index never goes below zero.
 */
package com.galtaLin.views.fragments;

import android.view.View;

final class PreviousPageClickListener implements View.OnClickListener
{
	final NuxFirstFragment nuxFragment;
	PreviousPageClickListener(NuxFirstFragment f){
		nuxFragment = f;
	}
	
	@Override
	public void onClick( View v )
	{
        // back button takes us to the previous page
        if ( nuxFragment.viewPager.getCurrentItem() > 0 )
        {
            nuxFragment.viewPager.setCurrentItem( nuxFragment.viewPager.getCurrentItem() - 1 );
        }
	}
}
