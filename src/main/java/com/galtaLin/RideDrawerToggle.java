package com.galtaLin;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * Drawer toggle bound to the ride screen. Both callbacks invalidate the activity's options menu.
 */
final class RideDrawerToggle extends ActionBarDrawerToggle {

    private final RideActivity activity;

    RideDrawerToggle(RideActivity activity, Activity hostActivity, DrawerLayout drawerLayout) {
        super(hostActivity, drawerLayout, R.drawable.ic_drawer, R.string.drawer_open, R.string.drawer_close);
        this.activity = activity;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // Runs the activity's own step before invalidating the menu. onDrawerClosed skips this
        // step and sets the title instead.
        RideActivity.updateAccountMenuItem(activity);
        ActivityCompat.invalidateOptionsMenu(activity);
    }

    /** Refreshes the menu and shows the app title. */
    @Override
    public void onDrawerClosed(View drawerView) {
        ActivityCompat.invalidateOptionsMenu(activity);
        activity.setActionBarTitle(activity.appTitle);
    }
}
