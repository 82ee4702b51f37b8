/*
 * Final ride screen where the rider sets a payment amount with decrement and increment buttons and
 * submits it. onCreate looks up the views and embeds a driver profile fragment whose
 * ResultReceiver enables the submit button. It then seeds the amount from RideDraft through
 * loadPaymentAmount, attaches the listeners and registers a local broadcast receiver, which
 * onDestroy unregisters. The amount lives in the static paymentAmount, and changeUi compares it
 * with Thresholds.count and Thresholds.maxCount to grey out the button at either limit.
 * submitPayment shows a loading dialog and hands the amount to the account manager.
 * onActivityResult starts that submission, and onBackPressed either asks for confirmation through
 * AlertFragment or closes with result -10.
 */
package com.galtaLin;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import com.f.util.SpLogger;
import com.cynerix.libs.events.EventType;
import com.galtaLin.data.RideData;
import com.galtaLin.data.RideDraft;
import com.galtaLin.data.Thresholds;
import com.galtaLin.model.DriverPosition;
import com.galtaLin.init.ActivityLauncher;
import com.galtaLin.manager.ManagerHolder;
import com.galtaLin.util.AppConfig;
import com.galtaLin.util.AppConstants;
import com.galtaLin.util.DriverCarouselKeys;
import com.galtaLin.views.LoadingDialog;
import com.galtaLin.views.fragments.AlertFragment;
import com.galtaLin.views.fragments.DriverProfileFragment2;
import com.galtaLin.views.fragments.listeners.AddCardFragmentListener2;

import java.util.LinkedList;
import java.util.Queue;

public class EndRidePaymentActivity extends ActionBarActivity implements AddCardFragmentListener2 {
	@Override
	public final void onDriverSelected(int driverId) {
	}
	
	@Override
	public final void onAction() {
		// Returns -10 to the caller, the same code onBackPressed returns once
		// AlertActivity.closedByOk is set.
		setResult(-10);
		finish();
	}
	@Override
	public final void onActionJ() {}
	/**
	 * loading dialog shown while the payment is submitted
	 */
	LoadingDialog progressDialog = null;
	
	@Override
	public final void onTertiaryAction() {}

	TextView creditText;
	@Override
	public final void onActionB() {}
	@Override
	public final void onActionC() {}
	@Override
	public final void onBackupCancelled() {}
	public final void onShowError(String msg) {}
	public final void onShowInfo(String msg) {}
	public final void onError(Throwable e) {}
	@Override
	public final void onRideCancelled() {}
	public final void onPromoApplied() {}
	@Override
	public final void onDriverRequested(int driverId) {}
	public final void onCardRemoved() {}
	public final void onRequestStarted() {}
	@Override
	public final void onDriverCancelClosed() {}
	public final void onShowMessage(int res) {}
	public final void onHideLoading() {}
	public final void onRefreshRequested() {}
	public final void onPromoRemoved() {}
	public final void onRequestFinished() {}
	public final void onShowLoading() {}
	public final void onCardsUpdated() {}
	public final void onCardAdded() {}
	public final void onCloseRequested() {}

	private ActivityLauncher settingsHelper;
	private ResultReceiver resultReceiver = null;

	/**
	 * Static, so it is reachable from the static helpers such as changeUi; loadPaymentAmount
	 * overwrites it from RideDraft.pickupIndex until paymentSubmitted is set.
	 */
	static int paymentAmount;
	
	TextView amountText;
	@Override
	protected void onDestroy() {
		super.onDestroy();
		SpLogger.logDebug(this, "DebugU: ****** feedback on destroy ******");
		// Pairs with the registration at the end of onCreate; favoriteReceiver is created when the
		// field is initialized, so it is not null here.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(favoriteReceiver);
	}
	private Queue pendingQueue;
	private boolean fragmentAdded = false;
	/**
	 * Set through markPaymentSubmitted; once true, loadPaymentAmount leaves paymentAmount and the
	 * views alone.
	 */
	boolean paymentSubmitted = false;
	@Override
	protected void onResume() {
		super.onResume();
		SpLogger.logDebug(this, "DebugU: ------PaymentActivity OnRESUME-----");
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// On newer SDKs super is skipped, so the fragment manager's state is not saved, and a
		// recreated activity relies on onCreate placing the profile fragment again.
		SpLogger.logDebug(this, "DebugU: ------EndRidePaymentActivity onSaveInstance-----");
		// instance state is only saved on old platform versions
		if (AppConfig.sdkVersion <= 11) super.onSaveInstanceState(outState);
		}
	@Override
    public void onBackPressed() {
        SpLogger.logDebug(this, "DebugU: ****** payment ****** | "+ AlertActivity.isAlertShowing());
        // After an alert closed by OK the screen finishes with -10; otherwise a BACK_EXIT
        // confirmation is shown unless an alert is already up, so repeated presses do not stack
        // dialogs.
        if (!AlertActivity.closedByOk) {
            if (!AlertActivity.isAlertShowing()) {
                new AlertFragment(EventType.BACK_EXIT, null).show(getSupportFragmentManager(), null);
            }
        } else {
        	setResult(-10);
    		finish();
        }
    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 6 with result 9 submits the payment; a cancelled result sets closedByOk and
		// reuses onBackPressed, which then finishes with -10.
		if (requestCode == 6 ) {
			if (resultCode == 9) {
				submitPayment();
			} else if (resultCode == RESULT_CANCELED) {
				AlertActivity.closedByOk = true;
				onBackPressed();
			}
		}
	}
	ImageButton incrementButton;
	ImageButton decrementButton;
	Button submitButton;
	/**
	 * Light grey marks a button at its limit; changeUi puts the pay_button_calculator drawable
	 * back when the amount moves away from that limit.
	 */
	static void setButtonLightColor(ImageButton button) {
		button.setBackgroundColor(Color.argb(255, 218, 214, 207));
	}

	static void setButtonDarkColor(ImageButton button) {
		button.setBackgroundColor(Color.argb(255, 95, 93, 85));
	}

	static void setButtonDefaultBackground(ImageButton button) {
		button.setBackgroundResource(R.drawable.pay_button_calculator);
	}

	static void enableSubmitButton(EndRidePaymentActivity activity) {
		activity.submitButton.setEnabled(true);
	}

	static void displaySavedBitmap(EndRidePaymentActivity activity, String bitmapPath) {
		SpLogger.logDebug(activity, "displaySavedBitmap(" + bitmapPath + ")");
		// Posting to the UI thread lets this helper be called from a background thread.
		activity.runOnUiThread(new RoleCheckRunnable(activity, bitmapPath));
	}

	static boolean markPaymentSubmitted(EndRidePaymentActivity activity) {
		activity.paymentSubmitted = true;
		return true;
	}

	// refreshes the amount buttons and the amount text after the amount changed
	static void changeUi(EndRidePaymentActivity activity) {
		SpLogger.logDebug(activity, "DebugU: changeUi");
		// Example: with count 1 and maxCount 5, an amount of 1 greys decrement and restores
		// increment, and an amount of 3 restores both.
		if (paymentAmount == Thresholds.count) {
			setButtonLightColor(activity.decrementButton);
		} else {
			activity.decrementButton.setBackgroundResource(R.drawable.pay_button_calculator);
		}
		if (paymentAmount == Thresholds.maxCount) {
			setButtonLightColor(activity.incrementButton);
		} else {
			activity.incrementButton.setBackgroundResource(R.drawable.pay_button_calculator);
		}
		// The count text is changed through a post on amountText, so it runs after the current UI
		// event; the content description below is set at once.
		activity.amountText.post(new UpdateCountTask(activity));
		String tripFareText = ManagerHolder.getInstance().getContext().getString(R.string.endRidePaymentTripFareText) + paymentAmount;
		activity.amountText.setContentDescription(tripFareText);
	}
	
	final void loadPaymentAmount() {
		SpLogger.logDebug(EndRidePaymentActivity.this, "called");
        if (!paymentSubmitted) {
			paymentAmount = RideDraft.pickupIndex;
			
			SpLogger.logDebug(EndRidePaymentActivity.this, "DebugU: amount " + paymentAmount+" | "+Thresholds.count);

			// decrement button feedback
			if (paymentAmount <= Thresholds.count) {
				setButtonLightColor(decrementButton);
			}
			if (paymentAmount >= Thresholds.maxCount) {
				setButtonLightColor(incrementButton);
			}
			SpLogger.logDebug(this, "driver Pic:"+RideData.matchState.driver.photoUrl);
			
			DriverPosition d = RideData.matchState;
	        runOnUiThread(new UpdatePaymentViewsTask(EndRidePaymentActivity.this));
        }
	}
	final void submitPayment() {
		progressDialog = LoadingDialog.show(this, "Submitting payment...");
		
		// The amount sent is the static paymentAmount; the response goes to a
		// PaymentResponseCallback built with this activity.
		ManagerHolder.getInstance().getAccount().submitPayment(paymentAmount, new PaymentResponseCallback(this));
	}

	private BroadcastReceiver favoriteReceiver = new PaymentReceiver(this);
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);			
		// Nothing in onCreate sets this flag before the check below, so the profile fragment is
		// placed every time the activity is created.
		fragmentAdded = false;
		settingsHelper = new ActivityLauncher();
		setContentView(R.layout.activity_end_ride_payment);
		getSupportActionBar().setTitle(getString(R.string.action_title_end_ride));
		creditText = (TextView) findViewById(R.id.creditRemaining);
		amountText = (TextView) findViewById(R.id.paymentAmountText);
		
		pendingQueue = new LinkedList();
		
		decrementButton = (ImageButton) findViewById(R.id.paymentDecrementAmount);
		incrementButton = (ImageButton) findViewById(R.id.paymentIncrementAmount);
		submitButton = (Button) findViewById(R.id.submitPaymentButton);
		// Submit stays disabled until resultReceiver gets a result, with any code, or
		// enableSubmitButton is called.
		submitButton.setEnabled(false);
		// The Handler is created on the thread running onCreate, so onReceiveResult touches the
		// button on that same thread.
		resultReceiver = new ResultReceiver(new Handler()) {
			@Override
			protected void onReceiveResult(int resultCode, Bundle resultData) {
				super.onReceiveResult(resultCode, resultData);
				submitButton.setEnabled(true);
			}
		};
		
		Bundle bundle = new Bundle();
		// The fragment receives a fixed driver id argument, not one taken from the intent.
		bundle.putInt(DriverCarouselKeys.driverIdKey, 1117);
		DriverProfileFragment2 profileFragment = new DriverProfileFragment2(resultReceiver);
		profileFragment.setArguments(bundle);
		if ((!fragmentAdded)) { 
				FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
				ft.replace(R.id.driverProfileView, profileFragment).commit();
		}
		
		// Must run after the buttons are looked up, since it recolors them, and before the content
		// descriptions below, which embed paymentAmount.
		loadPaymentAmount();
		
		submitButton.setOnClickListener(new PaySubmitClickListener(this));
		
		String paymentReduceText = ManagerHolder.getInstance().getContext().getString(R.string.endRidePaymentReduceText) + paymentAmount;
		decrementButton.setContentDescription(paymentReduceText);
		decrementButton.setOnTouchListener(new ReduceTouchListener(this));
		decrementButton.setOnClickListener(new ReduceClickListener(this));
		incrementButton.setOnTouchListener(new IncreaseTouchListener(this));
		incrementButton.setOnClickListener(new IncreaseClickListener(this));
		// The increase description names the next amount, e.g. an amount of 4 yields text ending
		// in 5.
		String paymentIncreaseText = ManagerHolder.getInstance().getContext().getString(R.string.endRidePaymentIncreaseText) + (paymentAmount+1);
		incrementButton.setContentDescription(paymentIncreaseText);
		// The receiver hears two actions, end_ride_favorite_key and the accepted-driver update,
		// and only from local broadcasts sent through LocalBroadcastManager.
		IntentFilter intentFilter = new IntentFilter("end_ride_favorite_key");
		intentFilter.addAction(AppConstants.updateAcceptedDriverAction);
		LocalBroadcastManager.getInstance(this).registerReceiver(favoriteReceiver, intentFilter);
	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.base_activity_actions, menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.action_settings:
            	settingsHelper.openAccountProfile(this);
                break;
            case R.id.action_support:
			ActivityLauncher.openWebview(4);
			break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }
}
