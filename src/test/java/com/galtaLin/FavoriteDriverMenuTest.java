package com.galtaLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MenuItem;

import com.galtaLin.state.SCState;

import org.junit.Test;

import java.util.concurrent.Callable;

/**
 * Favouriting a driver from the main screen: on the driver's profile opened from the driver list, the menu's
 * favourite adds the driver to the account's favourites on the server and flips its icon; a second tap removes it.
 */
public class FavoriteDriverMenuTest extends AppTest
{
	@Test
	public void theMenuFavouritesAndUnfavouritesTheDriver() throws Exception
	{
		final NewMainActivity main = startApp(RideFlow.PHONE, "test1234");
		RideFlow.setDropoff(main, "Ferry Building");
		RideFlow.row(RideFlow.confirm(main), 0).findViewById(R.id.driver_icon).performClick();
		assertEquals(SCState.SCViewDriverProfile, RideFlow.bookingState());
		shadowOf(Looper.getMainLooper()).idle();
		MenuItem favorite = favoriteItem(main);
		assertTrue(favorite.isVisible());
		assertEquals(R.drawable.action_icon_favorite_no, icon(favorite));

		main.onOptionsItemSelected(favorite);
		waitForFavorites("[3,4]");
		assertEquals(R.drawable.action_icon_favorite, icon(favoriteItem(main)));
		main.onOptionsItemSelected(favoriteItem(main));
		waitForFavorites("[3]");
		assertEquals(R.drawable.action_icon_favorite_no, icon(favoriteItem(main)));
	}

	private static MenuItem favoriteItem(NewMainActivity main)
	{
		return shadowOf(main).getOptionsMenu().findItem(R.id.action_favorite);
	}

	private static int icon(MenuItem item)
	{
		return shadowOf(item.getIcon()).getCreatedFromResId();
	}

	private static void waitForFavorites(final String favorites) throws Exception
	{
		waitUntil("the server's favourites " + favorites, new Callable<Boolean>() {
			public Boolean call() throws Exception
			{
				return favorites.equals(serverAccount(RideFlow.PHONE).getJSONArray("favorites").toString());
			}
		});
	}
}
