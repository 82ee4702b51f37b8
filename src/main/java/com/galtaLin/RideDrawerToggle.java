package com.galtaLin;

import android.app.Activity;
import android.support.v4.app.a_2;
import android.support.v4.app.l;
import android.support.v4.widget.DrawerLayout;

/**
 * Drawer toggle bound to the ride screen. Both callbacks end by calling l.a with the activity.
 */
final class RideDrawerToggle extends a_2 {

    private final RideActivity activity;

    RideDrawerToggle(RideActivity activity, Activity activity1, DrawerLayout drawerLayout) {
        super(activity1, drawerLayout);
        this.activity = activity;
    }

    @Override
    public void b() {
        // Runs the activity's own step before l.a. c skips this step and sets the title instead.
        RideActivity.access$200(activity);
        l.a(activity);
    }

    /** Refreshes the menu and shows the app title. */
    @Override
    public void c() {
        l.a(activity);
        activity.setActionBarTitle(activity.appTitle);
    }
}
