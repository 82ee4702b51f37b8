/*
 * Hosts a paged introduction made of a ViewPager of child fragments, four indicator dots, left and
 * right tap areas, and a confirm button. onActivityCreated finds these views, connects the confirm
 * button to FinishNuxClickListener, sets the indicator for page 0, builds the pager with
 * NuxPagerAdapter and NuxPageChangeListener while viewPager is still null, and attaches the tap
 * areas to the previous-page and next-page listeners. updatePageIndicator shows a pager position
 * from 0 to 3 through the dots and the confirm button, and it relies on onActivityCreated having
 * found those views first.
 */
package com.galtaLin.views.fragments;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cynerix.libs.views.BaseFragment;
import com.cynerix.libs.views.SCButton;

public class NuxFirstFragment
extends BaseFragment
{
    ViewPager viewPager = null;
    private ImageView dotOne, dotTwo, dotFour, dotFive;
    private Drawable unselectedDot, selectedDot;
    private RelativeLayout leftTouchArea, rightTouchArea;
    private SCButton confirmButton;
    SharedPreferences prefs;

    /**
     * Positions 0 and 1 only enlarge one dot and leave visibility as the last call set it.
     * Position 2 enlarges the third dot, shows every dot and hides confirm. Position 3 hides the
     * dots and shows confirm without changing any image, and any other position changes nothing.
     */
    void updatePageIndicator(int position)
    {
        switch(position)
        {
            case 0:
                dotOne.setImageDrawable(selectedDot);
                dotTwo.setImageDrawable(unselectedDot);
                dotFour.setImageDrawable(unselectedDot);
                dotFive.setImageDrawable(unselectedDot);
                break;
            case 1:
                dotOne.setImageDrawable(unselectedDot);
                dotTwo.setImageDrawable(selectedDot);
                dotFour.setImageDrawable(unselectedDot);
                dotFive.setImageDrawable(unselectedDot);
                break;
            case 2:
                dotOne.setImageDrawable(unselectedDot);
                dotTwo.setImageDrawable(unselectedDot);
                dotFour.setImageDrawable(selectedDot);
                dotFive.setImageDrawable(unselectedDot);
                confirmButton.setVisibility(View.GONE);
                dotOne.setVisibility(View.VISIBLE);
                dotTwo.setVisibility(View.VISIBLE);
                dotFour.setVisibility(View.VISIBLE);
                dotFive.setVisibility(View.VISIBLE);
                break;
            case 3:
                confirmButton.setVisibility(View.VISIBLE);
                dotOne.setVisibility(View.GONE);
                dotTwo.setVisibility(View.GONE);
                dotFour.setVisibility(View.GONE);
                dotFive.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Because the parent is null, the layout attributes on the layout's root are not resolved
        // against a container.
        return inflater.inflate(com.galtaLin.R.layout.nux_first_view, null);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Every lookup below goes through getView(), so a null view leaves the fragment unwired.
        if (getView() == null)
            return;

        dotOne = (ImageView) getView().findViewById(com.galtaLin.R.id.nux_button_one);
        dotTwo = (ImageView) getView().findViewById(com.galtaLin.R.id.nux_button_two);
        dotFour = (ImageView) getView().findViewById(com.galtaLin.R.id.nux_button_four);
        dotFive = (ImageView) getView().findViewById(com.galtaLin.R.id.nux_button_five);
        unselectedDot = getResources().getDrawable(com.galtaLin.R.drawable.nux_pagination_sm);
        selectedDot = getResources().getDrawable(com.galtaLin.R.drawable.nux_pagination_lg);
        leftTouchArea = (RelativeLayout) getView().findViewById(com.galtaLin.R.id.nuxLeftTouchArea);
        rightTouchArea = (RelativeLayout) getView().findViewById(com.galtaLin.R.id.nuxRightTouchArea);
        confirmButton = (SCButton) getView().findViewById(com.galtaLin.R.id.nux_confirm);
        confirmButton.setOnClickListener(new FinishNuxClickListener(this));
        // The indicator starts on page 0 before the pager exists, which matches setCurrentItem(0)
        // below.
        updatePageIndicator(0);
        // Once viewPager is set it stays non-null, so the adapter and page listener are installed
        // only while it is still null.
        if (viewPager == null)
        {
            viewPager = (ViewPager) getView().findViewById(com.galtaLin.R.id.nux_view_pager);
            // The child fragment manager keeps the page fragments nested under this fragment.
            viewPager.setAdapter(new NuxPagerAdapter(this, getChildFragmentManager()));
            viewPager.setCurrentItem(0);
            viewPager.setOnPageChangeListener(new NuxPageChangeListener(this));
        }
        leftTouchArea.setOnClickListener(new PreviousPageClickListener(this));
        rightTouchArea.setOnClickListener(new NextPageClickListener(this));
    }
}
