package com.galtaLin.views.fragments;

final class NuxPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener
{
	final NuxFirstFragment nuxFragment;
	
	NuxPageChangeListener(NuxFirstFragment f){
		nuxFragment = f;
	}
	
	@Override
    public void onPageScrolled( int arg0, float arg1, int arg2 )
    {
    }

    /**
     * Reads the pager's current item rather than the argument and passes it on.
     */
    @Override
    public void onPageSelected( int arg0 )
    {
        nuxFragment.updatePageIndicator(nuxFragment.viewPager.getCurrentItem());
    }

    @Override
    public void onPageScrollStateChanged( int arg0 )
    {
    }

}
