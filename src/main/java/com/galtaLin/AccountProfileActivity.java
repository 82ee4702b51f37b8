package com.galtaLin;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.f.util.SpLogger;
import com.galtaLin.data.PaymentState;
import com.galtaLin.init.ActivityLauncher;
import com.galtaLin.manager.ManagerHolder;
import com.galtaLin.util.ProgressHelper;
import com.galtaLin.views.fragments.AccountProfileFragment;
import com.galtaLin.views.fragments.callbacks.ProfileFragmentCallback;

/**
 * Activity hosting the account profile screen.
 */
public class AccountProfileActivity extends FragmentActivity implements
	ProfileFragmentCallback {

	private Handler handler;

	/*
	 * 	Interface ProfileFragmentCallback
	 */
 
	private final void closeWithResult() {
		// Result 0 means closed without saving. onSaved returns 1 instead.
		setResult(0);
		finish();
	}
	
	@Override
	public final void onSaved() {
		SpLogger.logDebug(this, "called");
		// Result 1 tells the caller the profile was saved.
		setResult(1);
		finish();
	}

	@Override
	public final void onFailure(Throwable e) {
		ProgressHelper.showLongToast(this, ""+this.getString(R.string.asyncResponseOnFailure));
		SpLogger.logError(this, "DebugU onFailure - "+e.getLocalizedMessage());
		
	}

	@Override
	public final void onClose() {
		closeWithResult();
	}


	@Override
	public final void onComplete() {
		// do nothing
	}

	
	
	@Override
	public final void showPaymentOptions() {
		ActivityLauncher.openLogin(this, 2);
	}



	/**
	 * Activity onBackPressed
	 * 
	 */
	@Override
	public void onBackPressed() {
		// Back is treated the same as onClose and returns result 0.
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
		
		// Copies the card details currently held in PaymentState into the session each time the
		// screen is created.
		ManagerHolder.getInstance().getSession().setPaymentDetails(PaymentState.lastFourDigits,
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
