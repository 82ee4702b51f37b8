// Stand-in for the logging SDK's StringUtil (no public artifact), over android.text.TextUtils.
package com.f.util;

import android.text.TextUtils;

public final class StringUtil
{
	private StringUtil()
	{
	}

	public static boolean isEmpty(String s)
	{
		return TextUtils.isEmpty(s);
	}
}
