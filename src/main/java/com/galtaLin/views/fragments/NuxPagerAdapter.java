/*
 * Supplies the intro pages to a fragment pager: getCount fixes the number at four, and getItem
 * creates a new fragment for each requested position, NuxOneFragment through NuxFourFragment for
 * positions 0 to 3.
 */
package com.galtaLin.views.fragments;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.f.util.SpLogger;
import com.cynerix.libs.views.BaseFragment;

final class NuxPagerAdapter extends FragmentPagerAdapter
{

	final NuxFirstFragment nuxFragment;
	
	public NuxPagerAdapter(NuxFirstFragment f, FragmentManager fm) 
	{
		super(fm);
		nuxFragment = f;
	}

	 @Override
	 public int getCount() { return 4; }
	
	 @Override
	 public Fragment getItem( int position )
	 {
		 SpLogger.logDebug( this, "getItem position: " + position );
		 BaseFragment fragment = null;
		 // Positions outside 0 to 3 return null; with getCount at 4 the pager asks only for 0 to
		 // 3.
		 switch ( position )
		 {
			 case 0: fragment = new NuxOneFragment(); break;
			 case 1: fragment = new NuxTwoFragment(); break;
			 case 2: fragment = new NuxThreeFragment(); break;
			 case 3: fragment = new NuxFourFragment(); break;
		 }
	        
		 return fragment;
	 }
}
