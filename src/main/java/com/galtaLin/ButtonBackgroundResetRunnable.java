/*
 * Runnable that marks the fourth of four page markers on the adapter's activity as current:
 * markers one to three get the inactive dot and marker four gets the active one.
 */
package com.galtaLin;

final class ButtonBackgroundResetRunnable implements Runnable {
    final TourPagerAdapter host;

    ButtonBackgroundResetRunnable(TourPagerAdapter host) {
        this.host = host;
    }

    public final void run() {
        this.host.activity.pageMarker1.setBackgroundDrawable(this.host.activity.inactiveDot);
        this.host.activity.pageMarker2.setBackgroundDrawable(this.host.activity.inactiveDot);
        this.host.activity.pageMarker3.setBackgroundDrawable(this.host.activity.inactiveDot);
        this.host.activity.pageMarker4.setBackgroundDrawable(this.host.activity.activeDot);
    }
}
