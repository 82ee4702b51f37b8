/*
 * Forwards straight to NewMainActivity in a new task, clearing any existing task, and finishes
 * itself so nothing of it stays on the back stack.
 */
package com.galtaLin;

import android.content.Intent;
import android.os.Bundle;

public class LaunchingActivity extends android.support.v4.app.FragmentActivity {
	
	@Override
	public void onCreate(final Bundle b) {
		super.onCreate(b);
		final Intent toMapView = new Intent(this, NewMainActivity.class);
		toMapView.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(toMapView);
		finish();
	}

}
