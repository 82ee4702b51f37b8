package com.galtaLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The tour: a signed-out start opens it (request 7) under the login screen, so it shows when the login
 * closes; for a new user it marks the user as not new, and Skip closes it with no result, which the main screen
 * leaves alone.
 */
public class FtueTourTest extends AppTest
{
	@Test
	public void tourFollowsTheLoginAtASignedOutStart() throws Exception
	{
		NewMainActivity main = startApp(null, null);
		Intent loginIntent = shadowOf(main).getNextStartedActivity();
		Intent tourIntent = shadowOf(main).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), loginIntent.getComponent().getClassName());
		assertEquals(FtueTourActivity.class.getName(), tourIntent.getComponent().getClassName());

		FtueTourActivity tour = Robolectric.buildActivity(FtueTourActivity.class, tourIntent).setup().get();
		assertTrue(visibleTexts(tour).contains("Welcome"));
		assertTrue(visibleTexts(tour).contains("Skip"));
		assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("GaltaLinPreferences", Context.MODE_PRIVATE)
				.getBoolean("newUser", true));
		tour.findViewById(R.id.ftueTourSkipButton).performClick();
		assertTrue(tour.isFinishing());

		shadowOf(main).receiveResult(tourIntent, shadowOf(tour).getResultCode(), shadowOf(tour).getResultIntent());
		assertEquals(null, shadowOf(main).getNextStartedActivity());
	}
}
