/*
 * Pager adapter for the tour that inflates a fixed layout for each position, adds and removes page
 * views on the pager, and after each update picks the page-marker highlight. The page count comes
 * from FtueTourActivity.pageCount, while instantiateItem maps only positions 0 to 3. Highlighting
 * is posted as a UI-thread task and is skipped while either dot drawable is null.
 */
package com.galtaLin;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;

final class TourPagerAdapter extends PagerAdapter {

    final FtueTourActivity activity;

    TourPagerAdapter(FtueTourActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; this constructor delegates to the one-argument constructor.
     */
    TourPagerAdapter(FtueTourActivity activity, byte unused) {
        this(activity);
    }

    // whether the page view belongs to the given object
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((View)object);
    }

    // number of pages
    @Override
    public int getCount() {
        return FtueTourActivity.pageCount;
    }

    // inflates the page for the position and adds it to the pager
    @Override
    public Object instantiateItem(View collection, int position) {

        LayoutInflater inflater = (LayoutInflater) collection.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Each of positions 0 to 3 maps to one layout; any other position leaves resId at 0, so
        // pageCount must not exceed 4.
        int resId = 0;
        switch (position) {
            case 0:
                resId = R.layout.ftuetour_welcome_view;
                break;
            case 1:
                resId = R.layout.ftuetour_locations_view;
                break;
            case 2:
                resId = R.layout.ftuetour_ride_view;
                break;
            case 3:
                resId = R.layout.ftuetour_payment_view;
                break;
        }
        View view = inflater.inflate(resId, null);

        ((ViewPager) collection).addView(view, 0);
        return view;
    }

    // removes the page view from the pager
    @Override
    public void destroyItem(View collection, int position, Object view) {
        ((ViewPager) collection).removeView((View) view);
    }

    // highlights the dot of the current page
    @Override
    public void finishUpdate(View container) {

        // The pager's current item, not the page just instantiated, chooses which marker is
        // highlighted.
        int index = activity.pager.getCurrentItem();

        if(activity.activeDot != null &&
                activity.inactiveDot != null) {

            if(index == 0) {
                activity.runOnUiThread(new HighlightFirstDotTask(this));

            } else if(index == 1) {
                activity.runOnUiThread(new HighlightSecondDotTask(this));

            } else if(index == 2) {
                activity.runOnUiThread(new HighlightThirdDotTask(this));

            } else if (index == 3) {
                // Page 3 posts ButtonBackgroundResetRunnable instead of one of the three highlight
                // tasks.
                activity.runOnUiThread(new ButtonBackgroundResetRunnable(this));
            }

        }
    }
}
