package com.galtaLin;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.android.volley.VolleyError;
import com.f.util.SpLogger;
import com.galtaLin.data.PaymentState;
import com.galtaLin.init.ActivityLauncher;
import com.galtaLin.manager.ManagerHolder;
import com.galtaLin.util.ProgressHelper;
import com.galtaLin.views.fragments.AccountProfileFragment;
import com.galtaLin.views.fragments.listeners.ProfileListener;

/**
 * Activity hosting the account profile screen.
 */
public class AccountProfileActivity extends FragmentActivity implements
	ProfileListener {

	private Handler handler;

	/*
	 * 	Interface ProfileListener
	 */
 
	private final void closeWithResult() {
		// Result 0 means closed without logging out. onSuccess returns 1 instead.
		setResult(0);
		finish();
	}
	
	@Override
	public final void onSuccess() {
		SpLogger.logDebug(this, "called");
		// Result 1 tells the caller the user logged out.
		setResult(1);
		finish();
	}

	@Override
	public final void onError(VolleyError e) {
		ProgressHelper.showLongToast(this, ""+this.getString(R.string.asyncResponseOnFailure));
		SpLogger.logError(this, "DebugU onFailure - "+e.getLocalizedMessage());
		
	}

	@Override
	public final void closeScreen() {
		closeWithResult();
	}


	public final void onComplete() {
		// do nothing
	}

	
	
	public final void showPaymentOptions() {
		ActivityLauncher.openLogin(this, 2);
	}



	/**
	 * Activity onBackPressed
	 * 
	 */
	@Override
	public void onBackPressed() {
		// Back is treated the same as closeScreen and returns result 0.
		closeWithResult();
	}

	/**
	 * Activity onCreate
	 * 
	 * Initialize UI.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		 
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fragment_helper);
		handler = new Handler();
		
		AccountProfileFragment profileFragment = new AccountProfileFragment();
		FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
		
		transaction.replace(R.id.viewFlipper, profileFragment, "noTag");
		transaction.commit();
		
		// Fetches the account again with the credentials held in PaymentState each time the screen
		// is created; the reply's update_account broadcast refreshes the profile views.
		ManagerHolder.getInstance().getAuth().onRideError(PaymentState.lastFourDigits,
				PaymentState.cardholderName);
	}
	



	/**
	 * on resume of the screen
	 */
    @Override
    protected void onResume()
    {
		super.onResume();
		SpLogger.logDebug(this, "called");
    }

}
