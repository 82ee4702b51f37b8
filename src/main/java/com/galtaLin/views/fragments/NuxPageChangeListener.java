/*
 * Forwards each page selection in the intro pager to updatePageIndicator on NuxFirstFragment,
 * passing the pager's current item; scroll offsets and scroll state changes are ignored.
 */
package com.galtaLin.views.fragments;

final class NuxPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener
{
	final NuxFirstFragment nuxFragment;
	
	NuxPageChangeListener(NuxFirstFragment f){
		nuxFragment = f;
	}
	
	@Override
    public void onPageScrolled( int position, float positionOffset, int positionOffsetPixels )
    {
    }

    @Override
    public void onPageSelected( int position )
    {
        nuxFragment.updatePageIndicator(nuxFragment.viewPager.getCurrentItem());
    }

    @Override
    public void onPageScrollStateChanged( int state )
    {
    }

}
