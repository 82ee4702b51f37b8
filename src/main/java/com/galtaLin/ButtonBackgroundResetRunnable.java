package com.galtaLin;

/**
 * Shows the fourth of four indicators as selected and the other three as unselected. It touches
 * views, so it must run on the UI thread.
 */
final class ButtonBackgroundResetRunnable implements Runnable {
    final TourPagerAdapter host;

    ButtonBackgroundResetRunnable(TourPagerAdapter host) {
        this.host = host;
    }

    public final void run() {
        this.host.activity.firstIndicator.setBackgroundDrawable(this.host.activity.indicatorDrawable);
        this.host.activity.secondIndicator.setBackgroundDrawable(this.host.activity.indicatorDrawable);
        this.host.activity.thirdIndicator.setBackgroundDrawable(this.host.activity.indicatorDrawable);
        this.host.activity.fourthIndicator.setBackgroundDrawable(this.host.activity.selectedIndicatorDrawable);
    }
}
