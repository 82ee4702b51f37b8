/*
 * Launches NewMainActivity as the root of a fresh task, clearing any activities already in it,
 * then finishes itself so it does not stay in the back stack.
 */
package com.galtaLin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class StartUp extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(this, NewMainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		this.startActivity(intent);
		finish();
	}
}
