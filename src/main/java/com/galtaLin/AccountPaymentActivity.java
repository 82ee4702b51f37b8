package com.galtaLin;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.f.util.SpLogger;
import com.galtaLin.data.AccountSession;
import com.galtaLin.init.ActivityLauncher;
import com.galtaLin.model.CardInfo;
import com.galtaLin.util.AppConstants;
import com.galtaLin.util.ProgressHelper;
import com.galtaLin.views.fragments.AccountPaymentFragment;
import com.galtaLin.views.fragments.callbacks.PaymentFragmentCallback;

import java.util.ArrayList;

/**
 * Activity hosting the account payment screen.
 */
public class AccountPaymentActivity extends FragmentActivity implements
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, PaymentFragmentCallback {

	private Handler handler;
    	private ActivityLauncher cardManager;
 	
	// Marks the card with the given token as the default one
	public static void makeDefaultCard(String cardId) {

		// Rewrites the status and default flag of every card in the shared session list. Only the
		// card whose token matches becomes the default and SELECTED, and the rest get "(Disabled)"
		// or empty. If no token matches, no card is SELECTED. The list must hold CardInfo objects
		// for the cast.
		for (CardInfo cardInfo : (ArrayList<CardInfo>) AccountSession.cards) {
			cardInfo.isDefault = TextUtils.equals(cardInfo.token, cardId);
			if (TextUtils.equals(cardInfo.token, cardId)) {
				// default card is "SELECTED"
				cardInfo.status = "SELECTED";
			} else {
				if (cardInfo.disabled) {
					cardInfo.status = "(Disabled)";
				} else {
					cardInfo.status = "";
				}
			}
			SpLogger.logDebug(AccountPaymentActivity.class, "DebugU: makeDefaultCard " + cardInfo.status + cardInfo.last4);
		}
	}



	/*
	 * 	Interface PaymentFragmentCallback
	 */
	@Override
	public final void onBackClicked() {
        // The fragment's Add card button opens the add-card screen instead of closing this one.
        ActivityLauncher.openAddCard(this);
    }

	public final void onFragmentReset() {
		
	}

	@Override
	public final void onSessionExpired() {

    	ActivityLauncher.openLogin(this, 2);
	}

	
	
	@Override
	public final void closeScreen() {
    	this.finish();

	}

	@Override
	public final void closePaymentScreen() {
		// Back on the card list closes the payment screen, like the system back key.
		this.finish();
	}



	/**
	 * Activity onBackPressed
	 */
	@Override
	public void onBackPressed() {
		// Closes without setting a result.
		this.finish();
	}

	/**
	 * Activity onCreate
	 * 
	 * Initialize UI.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        cardManager = new ActivityLauncher();
        setContentView(R.layout.activity_fragment_helper);
  
		handler = new Handler();
		AccountPaymentFragment accountPaymentFragment = new AccountPaymentFragment();
		FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.viewFlipper, accountPaymentFragment, "noTag");
		transaction.commit();
	}
	

	/**
	 * on resume of the screen
	 */
    @Override
    protected void onResume()
    {
		super.onResume();
		SpLogger.logDebug(this, "DebugU: ------ OnRESUME-----");
		// Sent on every resume, so account listeners also reload after the user returns from the
		// add-card screen.
		Intent intent = new Intent(AppConstants.refreshAccountAction);
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

    }


	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}


	/**
	 * On Connection Suspended
	 */
	@Override
	public final void onConnectionSuspended(int cause) {
	}

	/**
	 * On Connected
	 */
	@Override
	public final void onConnected(Bundle connectionHint) {
	}
	
	/**
	 * On Connection Failed
	 */
	@Override
	public final void onConnectionFailed(ConnectionResult result) {
	}
	
	/**
	 * On Failure
	 */
	@Override
	public final void onRequestError(VolleyError e) {
		// The application context keeps the toast independent of this activity's window.
		ProgressHelper.showLongToast(this.getApplicationContext(), ""+this.getString(R.string.asyncResponseOnFailure));
		SpLogger.logDebug(this, "DebugU onFailure - "+e);
	}
}
