/*
 * Hosts InviteFragment in the shared helper layout and ends when the fragment asks. Sending
 * invites finishes without setting a result, while back, from either the system key or the
 * fragment, sets RESULT_CANCELED first.
 */
package com.galtaLin;

import android.os.Bundle;
import android.os.Handler;

import com.galtaLin.views.fragments.InviteFragment;
import com.galtaLin.views.fragments.listeners.InviteFragmentListener;

public class InviteActivity extends android.support.v4.app.FragmentActivity implements InviteFragmentListener {

	private Handler handler;

	public final void onError(Throwable exception) {
	}

	/**
	 * Shared by the system back key and the fragment's onBackRequested, so both report
	 * RESULT_CANCELED.
	 */
	private void cancelAndClose()
	{
		setResult(RESULT_CANCELED);
		finish();
	}

	@Override
	public final void onBackRequested() {
		cancelAndClose();
	}

	public final void onClosed() {
	}

	@Override
	public final void onInvitesSent() {
		// No setResult call here, so the caller receives the activity's default result.
		finish();
	}

	@Override
	public void onBackPressed() {
		cancelAndClose();
	}

	@Override

	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragment_helper);
		handler = new Handler();
		InviteFragment inviteFragment = new InviteFragment();
		android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.viewFlipper, inviteFragment, "noTag");
		transaction.commit();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
