// Stand-in for an unidentified SDK's start-up call, kept under the name the app calls (com.b.a.c_2.a(Activity,
// appId)): it only logs.
package com.b.a;

import android.app.Activity;
import android.util.Log;

public final class c_2
{
	private c_2()
	{
	}

	public static void a(Activity activity, String appId)
	{
		Log.i("SdkInit", "init for " + appId + " from " + activity.getClass().getSimpleName());
	}
}
