/*
 * UI-thread task that TourPagerAdapter.finishUpdate posts when the pager is on page 1: it gives
 * the second page marker the active dot drawable and the other three markers the inactive one.
 */
package com.galtaLin;

final class HighlightSecondDotTask implements Runnable {
    private final TourPagerAdapter adapter;

    HighlightSecondDotTask(TourPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.activity.pageMarker1.setBackgroundDrawable(adapter.activity.inactiveDot);
        adapter.activity.pageMarker2.setBackgroundDrawable(adapter.activity.activeDot);
        adapter.activity.pageMarker3.setBackgroundDrawable(adapter.activity.inactiveDot);
        adapter.activity.pageMarker4.setBackgroundDrawable(adapter.activity.inactiveDot);
    }
}
