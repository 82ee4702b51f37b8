package com.galtaLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The first-run intro: a start signed in opens the intro (the "Nux" preference is not set); its pages end
 * with Confirm, which sets the preference and closes the intro.
 */
public class FirstRunIntroTest extends AppTest
{
	@Test
	public void introPagesEndWithConfirm() throws Exception
	{
		NewMainActivity main = startApp("4155550100", "test1234");
		Intent nuxIntent = shadowOf(main).getNextStartedActivity();
		assertEquals(NuxActivity.class.getName(), nuxIntent.getComponent().getClassName());
		NuxActivity nux = Robolectric.buildActivity(NuxActivity.class, nuxIntent).setup().get();
		View confirm = nux.findViewById(R.id.nux_confirm);
		for (int page = 1; page <= 3; page++)
		{
			assertFalse(confirm.isShown());
			nux.findViewById(R.id.nuxRightTouchArea).performClick();
			shadowOf(android.os.Looper.getMainLooper()).idle();
		}
		assertTrue(confirm.isShown());
		assertTrue(visibleTexts(nux).contains("Pay what is fair"));
		confirm.performClick();
		assertTrue(nux.isFinishing());
		assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("Nux", Context.MODE_PRIVATE).getBoolean("Nux", false));
	}
}
