/*
 * Shows one driver's profile in a fragment and lets the user mark or unmark that driver as a
 * favorite from the action bar. onCreate parses the driver JSON from the launching intent into the
 * driver field and places the profile fragment in the layout's container. The menu callbacks then
 * work on that same field. onPrepareOptionsMenu draws the favorite icon from it. Selecting the
 * favorite item updates the account manager, the shared AccountSession recent-id list and its
 * active drivers, then flips the flag and redraws the icon.
 */
package com.galtaLin;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import com.f.util.SpLogger;
import com.galtaLin.data.AccountSession;
import com.galtaLin.data.Driver;
import com.galtaLin.manager.ManagerHolder;
import com.galtaLin.views.fragments.DriverProfileFragment3;
import com.galtaLin.views.fragments.listeners.AddCardFragmentListener2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts a driver profile fragment and a favorite toggle in the action bar. The listener
 * callbacks do nothing: the fragment is not requestable here, and no alert is shown.
 * onCloseRequested, which no caller uses, closes the screen.
 */
public class DriverProfile extends ActionBarActivity implements AddCardFragmentListener2 {
	@Override
	public final void onDriverSelected(int driverId) {
	}
	@Override
	public final void onTertiaryAction() {
	}
	@Override
	public final void onActionB() {
	}
	@Override
	public final void onActionC() {
	}
	@Override
	public final void onBackupCancelled() {
	}
	@Override
	public final void onRideCancelled() {
	}
	public final void onPromoApplied() {
	}
	@Override
	public final void onDriverRequested(int driverId) {
	}
	public final void onCardRemoved() {
	}
	@Override
	public final void onDriverCancelClosed() {
	}
	public final void onRequestStarted() {
	}
	public final void onShowInfo(String msg) {
	}
	public final void onShowError(String msg) {
	}
	@Override
	public final void onAction() {
	}
	public final void onCloseRequested() {
		finish();
	}
	@Override
	public final void onActionJ() {
	}
	public final void onShowMessage(int res) {
	}
	public final void onRefreshRequested() {
	}
	public final void onPromoRemoved() {
	}
	public final void onRequestFinished() {
	}
	public final void onShowLoading() {
	}
	public final void onCardsUpdated() {
	}
	public final void onCardAdded() {
	}
	public final void onError(Throwable t) {
	}
	public final void onRideCompleted() {
	}
	public final void onHideLoading() {
	}

	private Driver driver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		SpLogger.logDebug(this, "onCreate()");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragment_helper);

        // The intent must carry extras; Bundle.getInt returns 0 when driverId is absent, and that
        // 0 is still passed to the fragment.
        Bundle extras = getIntent().getExtras();
        SpLogger.logDebug(this, "extra:" + extras.getInt("driverId"));
        int driverId = extras.getInt("driverId");
        String driverRawStr = extras.getString("driverRaw");
        // A NullPointerException or a JSON error while building the driver leaves driver null,
        // which disables the favorite toggle and fixes the icon to the favorite one.
        try {
            driver = new Driver(new JSONObject(driverRawStr));
            // A parsed driver always starts as a favorite, so the first tap on the favorite item
            // removes it.
            driver.favorite = true;
        } catch (NullPointerException ignored) {
            driver = null;
        } catch (JSONException e) {
            e.printStackTrace();
            SpLogger.logError(this, e);
            driver= null;
        }

        DriverProfileFragment3 fragment;
        // The id is passed on its own as well, so the fragment still gets it when driver is null.
        fragment = new DriverProfileFragment3(driverId, driver, false);
        FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment already sits in the viewFlipper container before
        // adding this one.
        tx.replace(R.id.viewFlipper, fragment, "noTag");
        tx.commit();
	}
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        SpLogger.logDebug(this, "called");
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.driver_profile_actions, menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        SpLogger.logDebug(this, "called");
        // Runs before the menu is shown, so the icon matches driver.favorite each time it is
        // displayed.
        updateFavoriteIcon(menu.findItem(R.id.action_favorite));
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
        case R.id.action_favorite:
        	// With no parsed driver, the favorite item does nothing, but the case still reports
        	// the item as handled.
        	if (driver != null) {
        		if (driver.favorite == true) {
	        		// The server call takes the id as a string, while recentIds holds boxed
	        		// Integers that are unboxed by the cast for the int comparison below.
	        		ManagerHolder.getInstance().getAccount().removeFavoriteDriver(Integer.toString(driver.driverId));
	        		// Only the first matching entry is removed, together with its active-driver
	        		// entry; the break stops the loop right after remove, so the shifted indexes
	        		// are never read.
	        		for (int i = 0; i < AccountSession.recentIds.size(); i++) {
	        			if (driver.driverId == (Integer) AccountSession.recentIds.get(i)) {
	        				SpLogger.logDebug(this, "removing the favorite driver locally:" + AccountSession.recentIds.get(i));
	        				AccountSession.recentIds.remove(i);
	            			AccountSession.removeActiveDriver(driver.driverId);
	        				break;
	        			}
	        		}
        		} else {
	        		ManagerHolder.getInstance().getAccount().addFavoriteDriver(Integer.toString(driver.driverId));
	    			AccountSession.recentIds.add(driver.driverId);
	    			AccountSession.activateDriver(driver.driverId);
        		}
        		// The flag is flipped only after the remote and local updates, e.g. true becomes
        		// false after a removal, so the icon update below draws the non-favorite icon.
        		driver.favorite = (driver.favorite) ? false : true;
        		updateFavoriteIcon(item);
        	}
        	break;
        case android.R.id.home:
        	finish();
            break;
        default:
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    /**
     * With no driver the favorite icon is shown, the same icon a freshly parsed driver gets from
     * onCreate.
     */
    private void updateFavoriteIcon(MenuItem item) {
    	if(driver != null) {
    		if(driver.favorite) {
    			SpLogger.logDebug(this, "set Favorite");
    			item.setIcon(R.drawable.action_icon_favorite);
    		} else {
    			SpLogger.logDebug(this, "set Non Favorite");
    			item.setIcon(R.drawable.action_icon_favorite_no);
    		}
    	} else {
    		item.setIcon(R.drawable.action_icon_favorite);
    	}
    }
}
