package com.galtaLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

/**
 * Favourite and blocked drivers: the profile's Favorite Drivers row lists the favourites from the server and
 * opens the tapped driver's profile; its Blocked Drivers row lists the blocked ones.
 */
public class FavoriteDriversTest extends AppTest
{
	@Test
	public void favouritesOpenTheDriverProfileAndBlockedDriversAreListed() throws Exception
	{
		NewMainActivity main = startApp("4155550100", "test1234");
		main.leftDrawerList.performItemClick(null, 0, 0);
		final AccountProfileActivity profile = Robolectric
				.buildActivity(AccountProfileActivity.class, waitForStarted(main, AccountProfileActivity.class)).setup().get();

		profile.findViewById(R.id.displayBlockedDriversButton).performClick();
		waitUntil("the blocked drivers", new Callable<Boolean>() {
			public Boolean call() { return ((ListView) profile.findViewById(R.id.blockedDriversListView)).getChildCount() > 0; }
		});
		System.out.println("Blocked drivers page shows: " + visibleTexts(profile));
		assertTrue(visibleTexts(profile).contains("Hannah Berg"));
		profile.findViewById(R.id.headerButtonBack).performClick();

		profile.findViewById(R.id.displayFavoriteDriversButton).performClick();
		final FavoriteDriverActivity favorites = Robolectric
				.buildActivity(FavoriteDriverActivity.class, waitForStarted(profile, FavoriteDriverActivity.class)).setup().get();
		final ListView list = (ListView) favorites.findViewById(R.id.driverListView);
		waitUntil("the favourites", new Callable<Boolean>() {
			public Boolean call() { return list.getChildCount() > 0; }
		});
		System.out.println("Favorite drivers show: " + visibleTexts(favorites));
		assertTrue(visibleTexts(favorites).contains("Aisha Patel"));
		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent opened = waitForStarted(favorites, DriverProfile.class);
		assertEquals(3, opened.getIntExtra("driverId", -1));
		ActivityController<DriverProfile> shown = Robolectric.buildActivity(DriverProfile.class, opened).setup();
		DriverProfile driver = shown.get();
		System.out.println("Driver profile shows: " + visibleTexts(driver));
		assertTrue(visibleTexts(driver).contains("Aisha"));

		// Recreated, as on a turn of the device, it shows the one profile with its driver.
		DriverProfile turned = shown.recreate().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ((ViewGroup) turned.findViewById(R.id.viewFlipper)).getChildCount());
		assertTrue(visibleTexts(turned).contains("Aisha"));
	}
}
