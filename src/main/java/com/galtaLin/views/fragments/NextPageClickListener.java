/*
 * Advances the intro view pager by one page; 3 is the last index of a four-page pager such as
 * NuxPagerAdapter gives, so a click on the last page does nothing.
 */
package com.galtaLin.views.fragments;

import android.view.View;

final class NextPageClickListener implements View.OnClickListener
{
	final NuxFirstFragment nuxFragment;
	NextPageClickListener(NuxFirstFragment f){
		nuxFragment = f;
	}
	
	@Override
	public void onClick( View v )
	{
        if ( nuxFragment.viewPager.getCurrentItem() < 3 )
        {
            nuxFragment.viewPager.setCurrentItem( nuxFragment.viewPager.getCurrentItem() + 1 );
        }
	}

}
