package com.galtaLin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.galtaLin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InputValidatorTest
{
	@Test
	public void phoneIsNormalisedToTenDigitsBeforeTheRule()
	{
		InputValidator validator = new InputValidator();
		String phone = InputValidator.normalizePhone("+1 (415) 555-0100");
		assertEquals("4155550100", phone);
		assertTrue(validator.matchesPattern(phone, 2));
		assertFalse(validator.matchesPattern("415555010", 2));
		assertFalse(RuntimeEnvironment.getApplication().getString(R.string.app_name).isEmpty());
	}
}
