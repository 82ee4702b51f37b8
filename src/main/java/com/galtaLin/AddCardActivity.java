/*
 * Adds a payment card through Google Wallet. onCreate builds a wallet client for production or
 * sandbox, onStart connects it, onStop disconnects it, and the hosted AddCardFragment gets the
 * same client and handler. A masked wallet result (request 1001) leads to a full wallet request
 * (1004). The full wallet's card data goes to the socket's addCard, whose ResultReceiver drives
 * the loading dialog, sets the default card and closes the screen. Connection failures while a
 * full wallet is pending are resolved, shown in a dialog, retried with backoff or shown as a
 * toast. The screen returns result 1 when a card is added and RESULT_CANCELED on close or back.
 */
package com.galtaLin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.ResultReceiver;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wallet.FullWallet;
import com.google.android.gms.wallet.FullWalletRequest;
import com.google.android.gms.wallet.InstrumentInfo;
import com.google.android.gms.wallet.MaskedWallet;
import com.google.android.gms.wallet.Wallet;
import com.google.android.gms.wallet.WalletConstants;
import com.f.util.SpLogger;
import com.galtaLin.data.PaymentState;
import com.galtaLin.init.ActivityLauncher;
import com.galtaLin.manager.ManagerHolder;
import com.galtaLin.util.AppConfig;
import com.galtaLin.util.AppConstants;
import com.galtaLin.util.ProgressHelper;
import com.galtaLin.views.LoadingDialog;
import com.galtaLin.views.fragments.AddCardFragment;
import com.galtaLin.views.fragments.listeners.AddCardFragmentListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity for adding a payment card through Google Wallet.
 */
public class AddCardActivity extends FragmentActivity implements GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener, AddCardFragmentListener {

	private Handler handler;
 	/**
 	 * Static, so each onCreate replaces the client for every instance, and onStart and onStop act
 	 * on whichever client was built last.
 	 */
 	static GoogleApiClient walletClient;

    /**
     * Counts the retries retryWallet has scheduled. It is never reset here, so one activity
     * instance gets at most three delayed retries.
     */
    private int retryCount = 0 ;

	/**
	 * Receives the delayed 1010 message that retryWallet posts.
	 */
	private AddCardHandler retryHandler;
    /**
     * At most one loading dialog is kept: each path that shows one dismisses the old dialog first,
     * and each dismiss sets the field to null.
     */
    LoadingDialog loadingDialog = null;


	/**
	 * 406 gets the spending-limit text, and any other code gets the wallet-unavailable text plus
	 * the code. For example, 402 from retryWallet falls to the default branch.
	 */
	private void showError(int errCode) {

		  SpLogger.logDebug(this,"code:" + errCode);

        switch (errCode) {
         case 406:
			// 406 Not Acceptable
			 	Toast.makeText(this, this.getString(R.string.spending_limit_exceeded,errCode),Toast.LENGTH_LONG).show();
			 	break;
            default:
        	  Toast.makeText(this, this.getString(R.string.google_wallet_unavailable) + "\n" + this.getString(R.string.error_code, errCode),Toast.LENGTH_LONG).show();
  	  		break;

        }
	}

	private void cancelAndFinish() {
		// The empty Intent means the caller receives RESULT_CANCELED with non-null data.
		setResult(Activity.RESULT_CANCELED, new Intent());
		
    	this.finish();
	}

	@Override
	public final void onCardAdded() {
		SpLogger.logDebug(this,"DebugU: successfullyAddedCard. now finish activity.");
		// The account is fetched again with the credentials in PaymentState before the screen
		// closes, so the session's card list gets the new card.
		ManagerHolder.getInstance().getAuth().onRideError(PaymentState.lastFourDigits, PaymentState.cardholderName);
		ProgressHelper.showToast(this.getApplicationContext(), "Payment method successfully added");
		// Result 1 tells the caller a card was added. closeScreen and back return RESULT_CANCELED
		// instead.
		setResult(1);
		finish();
	}
	
    /**
     * Interface AddCardFragmentListener
     */
	@Override
	public final void closeScreen() {
		cancelAndFinish();
	}


	public final void onComplete() {
		// Completion is treated as a successful add, so it refetches the account and returns
		// result 1.
		onCardAdded();
	}

	@Override
	public final void onAddCardUpdate() {
		// The new instance is discarded. openLogin is called on the class and sends the user to
		// login with 2, as a resultInvalidLogin reply does.
		new ActivityLauncher();
        ActivityLauncher.openLogin(this, 2);
	}
	
	/**
	 * Errors are only logged: the screen stays open and the user sees nothing.
	 */
	public final void onError(Throwable e) {
		SpLogger.logDebug(this, "DebugU onFailure - "+e);
	}


	/**
	 * Activity onActivityResult
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Stays -1 when data is null or has no wallet error extra, and is then passed to showError
		// unchanged.
		int errCode = -1;
	    SpLogger.logDebug(this,"result code:" + resultCode + " request code:" + requestCode);
		
		if (data != null) {
	     errCode = data.getIntExtra(WalletConstants.EXTRA_ERROR_CODE, -1);
		}
	
	    // Request 1001 is the masked wallet and 1004 is the full wallet requested below. Any other
	    // request code, including the 1003 used for resolutions, goes to the superclass.
	    switch (requestCode) {	        	
	        case WalletConstants.RESULT_ERROR:
				showError(errCode);
	            break;
	
	        case 1001: 
	        	
	            switch (resultCode) {
	
	                case Activity.RESULT_OK:
	                	SpLogger.logDebug(this,"result code with Masked Wallet:");
	                    // On RESULT_OK, data is read without a null check. Only the masked
	                    // wallet's transaction id is needed to build the full wallet request.
	                    MaskedWallet maskedWallet =
	                            data.getParcelableExtra(WalletConstants.EXTRA_MASKED_WALLET);
	                    SpLogger.logDebug(this,"result wallet:" + maskedWallet.getGoogleTransactionId());
	                    String googleTransactionId = maskedWallet.getGoogleTransactionId();
	                    	
		            	FullWalletRequest fullWalletRequest = FullWalletRequest.newBuilder().setGoogleTransactionId(googleTransactionId).build();
		        				
		            	SpLogger.logDebug(this,"called");
		        		// Loads the full wallet through the static client. Its answer returns to
		        		// onActivityResult with requestCode 1004.
		        		Wallet.Payments.loadFullWallet(walletClient, fullWalletRequest, 1004);
		        		showLoading();
		        		// Set after the request so onConnectionFailed handles failures while the
		        		// full wallet is outstanding.
		        		pendingFullWallet = true;
	                   
		        		break;
	                case Activity.RESULT_CANCELED:
	                	break;
	                default:
				        showError(errCode);
	                	break;
	            }
	
	        break;
	        
	        case 1004:
	        	SpLogger.logDebug(this, "full wallet return");
	        	// Cleared before resultCode is checked, so a cancelled or failed full wallet also
	        	// ends the pending state.
	        	pendingFullWallet = false;
	        	hideLoading();
	            switch (resultCode) {
	                case Activity.RESULT_OK:
	                	SpLogger.logDebug(this, "full wallet return OK");
	                	hideLoading();
	                	
	                	if (data.hasExtra(WalletConstants.EXTRA_FULL_WALLET)) {
	                	    FullWallet fullWallet =
	                    data.getParcelableExtra(WalletConstants.EXTRA_FULL_WALLET);
	                			SpLogger.logDebug(this, "full wallet card expiration month:" + fullWallet.getProxyCard().getExpirationMonth());
	                			SpLogger.logDebug(this, "full wallet card expiration year:" + fullWallet.getProxyCard().getExpirationYear());
	                			SpLogger.logDebug(this, "full wallet card version code:" + fullWallet.getProxyCard().getVersionCode());
	                			SpLogger.logDebug(this, "full wallet card zip code:" + fullWallet.getBuyerBillingAddress().getPostalCode());
	                			SpLogger.logDebug(this, "full wallet card holder name:" + fullWallet.getBuyerBillingAddress().getName());
	                		
	                			SpLogger.logDebug(this, "full wallet card buyer address:" + fullWallet.getBuyerBillingAddress());
	                			SpLogger.logDebug(this, "full wallet card buyer shipping address:" + fullWallet.getBuyerBillingAddress().getName());
	                			
	                	    // Starts as all payment descriptions joined together, but each
	                	    // instrument below overwrites it. With any instrument present, only
	                	    // the last one is sent; for example, type VISA with details 1234 gives
	                	    // "VISA ending in ****1234".
	                	    String lastFour = "";
	                		String[] paymentDescriptions = fullWallet.getPaymentDescriptions();
	                		for (String paymentDescription : paymentDescriptions) {
	                			SpLogger.logDebug(this, "Real wallet card :" + paymentDescription);
	                			lastFour+=paymentDescription;
	                		}

	                		InstrumentInfo[] instrumentInfo = fullWallet.getInstrumentInfos();
	                		for (InstrumentInfo iInfo : instrumentInfo) {
	                			SpLogger.logDebug(this, "instrument :" + iInfo.getInstrumentDetails());
	                			SpLogger.logDebug(this, "instrument type:" + iInfo.getInstrumentType());
	                			SpLogger.logDebug(this, "instrument code:" + iInfo.getVersionCode());
	                			
	                            lastFour = iInfo.getInstrumentType() + " ending in ****" + iInfo.getInstrumentDetails();	                			
	                			
	                		}

	                		// post the card information to the server
	                		JSONObject cardJson = new JSONObject() ;
	                		// Sends the proxy card's number and CVN with the billing name and
	                		// postal code. A JSONException skips the addCard call and is only
	                		// logged.
	                		try {
		                		cardJson.put("cardNumber", fullWallet.getProxyCard().getPan()) ;
		                		cardJson.put("cardCvv", fullWallet.getProxyCard().getCvn()) ;
		                		cardJson.put("cardholderName", fullWallet.getBuyerBillingAddress().getName());
		                		cardJson.put("cardZipcode", fullWallet.getBuyerBillingAddress().getPostalCode());
		                		cardJson.put("cardExpMonth", fullWallet.getProxyCard().getExpirationMonth()) ;
		                		cardJson.put("cardExpYear", fullWallet.getProxyCard().getExpirationYear());
		                		cardJson.put("googleWallet", lastFour);
		                		
	    						  // The receiver runs on handler. Each result code is handled on
	    						  // its own as it arrives, so dialog changes happen on the
	    						  // handler's thread.
	    						  ManagerHolder.getInstance().getSocket().addCard(cardJson, new ResultReceiver(handler) {
	    						    	@Override
	    						    	protected void onReceiveResult(int resultCode, Bundle resultData) {
	    						    		super.onReceiveResult(resultCode, resultData);
	    						    	    if(resultCode== AppConstants.resultInProgress) {
	    						    	    	if (loadingDialog != null) {
	    						    	    	    loadingDialog.dismiss();
	    						    	    	    loadingDialog = null;
	    						    	    	}
	    						    	    	    // In-progress replaces any open dialog with one
	    						    	    	    // showing the server's message, or empty text when
	    						    	    	    // the message is missing.
	    						    	    	    loadingDialog = LoadingDialog.show(AddCardActivity.this, (resultData.getString("message") != null) ? resultData.getString("message"): "");
	    						    	    } else if(resultCode== AppConstants.resultCompleted) {
	    						    	    	if (loadingDialog != null) {
	    						    	    	    loadingDialog.dismiss();
	    						    	    	    loadingDialog = null;
	    						    	    	}
	    						    	    } else if(resultCode== AppConstants.resultCardAdded) {
	    						    	    	   // A returned token makes that card the default in
	    						    	    	   // the shared session list before onCardAdded runs.
	    						    	    	   // Without a token, the list's defaults are left
	    						    	    	   // unchanged.
	    						    	    	   String token = resultData.getString("token");
	    						    	    	   if (token != null) {
	    						    	    	    	AccountPaymentActivity.makeDefaultCard(token);
	    						    	    	   }
	    						    	    	   onCardAdded() ;
	    		    						} else if(resultCode== AppConstants.resultInvalidLogin) {
	    	    	    						    	    	    // An invalid login sends the user to the login
	    	    	    						    	    	    // screen, and this activity stays open underneath.
	    	    	    						    	    	    onAddCardUpdate();
	    						    	    } else if(resultCode== AppConstants.resultMessage) {
	    						    	    	String message = resultData.getString("message");
	    						    	    	// Only non-empty messages are shown as a toast.
	    						    	    	if (message != null && !message.equals("")) {
	    						    	    		ProgressHelper.showToast(AddCardActivity.this.getApplicationContext(), message);
	    						    	    	}
	    						            }
	    						    	}
	    						    });
	                		} catch(JSONException e) {
	                			SpLogger.logError(this, e);
	                		}

	                	} else if (data.hasExtra(WalletConstants.EXTRA_MASKED_WALLET)) {
	                	}
	                    
	                                                     
	                    break;
	                case Activity.RESULT_CANCELED:
	                	SpLogger.logDebug(this, "full wallet return cancel");
	                    break;
	                default:
				        showError(errCode);
	                	break;
	            }
	            break;
	
	        default:
	            super.onActivityResult(requestCode, resultCode, data);
	            break;
	    }
	}

	/**
	 * Activity onBackPressed
	 */
	@Override
	public void onBackPressed() {
		cancelAndFinish();
	}

	/**
	 * Activity onCreate
	 * 
	 * Sets up the wallet client and initializes the UI.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_helper);

        Wallet.WalletOptions.Builder walletOptions = new Wallet.WalletOptions.Builder();
        walletOptions.setTheme(WalletConstants.THEME_HOLO_LIGHT);
        // Only the exact string PROD selects production; every other value uses the sandbox.
        if (AppConfig.environment.equals("PROD")) {
            walletOptions.setEnvironment(WalletConstants.ENVIRONMENT_PRODUCTION);   
        } else {
        	walletOptions.setEnvironment(WalletConstants.ENVIRONMENT_SANDBOX);	
        }
 
        GoogleApiClient.Builder apiClientBuilder = new GoogleApiClient.Builder(this);
        apiClientBuilder.addConnectionCallbacks(this);
        apiClientBuilder.addOnConnectionFailedListener(this);
        apiClientBuilder.setAccountName("ExampleApp");
        apiClientBuilder.addApi(Wallet.API, walletOptions.build());
        // The fragment receives this same client below, so both use the one connection that
        // onStart and onStop manage.
        walletClient = apiClientBuilder.build();
		
		retryHandler = new AddCardHandler() ;
		if (loadingDialog != null) {
		    loadingDialog.dismiss();
		    loadingDialog = null;
		}
				
		handler = new Handler();
		// The fragment shares the activity's handler and wallet client, so its wallet calls use
		// the connection this activity opens and closes.
		AddCardFragment addCardFragment = new AddCardFragment(handler, walletClient);
		FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.viewFlipper, addCardFragment, "noTag");
		transaction.commit();
	}


    @Override
    protected void onResume()
    {
		super.onResume();
		SpLogger.logDebug(this, "DebugU: ------AddCard OnRESUME-----");

    }

	@Override
	public void onStart() {
		super.onStart();
		// The connection lasts from onStart to onStop, and failures reach onConnectionFailed
		// through the listener added in onCreate.
		walletClient.connect();
	}

	@Override
	public void onStop() {
		super.onStop();
		walletClient.disconnect();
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
     * Holds the failing result only while onConnectionFailed handles it, and is set back to null
     * at the end.
     */
    protected ConnectionResult connectionResult;
    /**
     * True from the loadFullWallet call until its 1004 result returns. Connection failures at any
     * other time are ignored.
     */
    protected boolean pendingFullWallet = false;
	/**
	 * On Connection Failed
	 */
	@Override
	public final void onConnectionFailed(ConnectionResult result) {
	    this.connectionResult = result;
	    if (this.pendingFullWallet) {
	    	// hideLoading comes first because every branch below either shows its own dialog or
	    	// schedules a retry that shows a new loading dialog.
	    	hideLoading();
	        if (connectionResult.hasResolution()) {
	            // the error has a resolution, let the user resolve it
	            try {
	                // The resolution's answer returns with requestCode 1003, which
	                // onActivityResult passes to the superclass.
	                this.connectionResult.startResolutionForResult(this, 1003);
	            } catch (IntentSender.SendIntentException e) {
	                 // If the resolution intent can't be sent, the code falls back to a delayed
	                 // retry.
	                 retryWallet();
	            }
	        } else {
	            // no resolution available
	            int errorCode = connectionResult.getErrorCode();
	            if (GooglePlayServicesUtil.isUserRecoverableError(errorCode)) {
	                // A recoverable error shows the Play services dialog, and cancelling it
	                // reaches AddCardCancelListener.
	                Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(errorCode, this, 1003, new AddCardCancelListener(this));
	                errorDialog.show();
	            } else {
	            	switch(errorCode) {
	            	// Codes 7 and 8 are retried with backoff. Any other code is only shown as a
	            	// toast through showError.
	            	case 7: // network error
	            	case 8: // internal error
	            		retryWallet() ;
	            		break;
	            	default:
	            		  showError(errorCode);
	            		break;
	            	}
	
	            }
	        }
	        this.connectionResult = null;
	    }
	}
	
    private void retryWallet() {
    	// retry at most 3 times, doubling the delay each time
    	if (retryCount < 3 ) {
	    	showLoading();
	    	Message msg = retryHandler.obtainMessage(1010);
	    	// The delay doubles with each attempt: 3000 * 2^0 = 3000 ms, then 6000 ms, then 12000
	    	// ms. A fourth call reaches the else branch and shows error 402 instead.
	    	long timeout =(long) (3000.0 * Math.pow(2, retryCount));
	    	retryHandler.sendMessageDelayed(msg, timeout);
	    	retryCount++;

    	} else {
    		showError(402);
    	}
    }
	
    /**
     * Replaces any open dialog and attaches AddCardDismissListener. Because Dialog.dismiss fires
     * the listener, hideLoading also triggers it.
     */
    private void showLoading() {
    	if (loadingDialog != null) {
    	    loadingDialog.dismiss();
    	    loadingDialog = null;
    	}
    	loadingDialog = LoadingDialog.show(this, ""+"loading...");
		loadingDialog.setOnDismissListener(new AddCardDismissListener(this));
    }
    /**
     * The field is set to null after dismissing, so a second call does nothing, as in the 1004
     * branch that calls this twice.
     */
    private void hideLoading() {
    	if (loadingDialog != null) {
    	    loadingDialog.dismiss();
    	    loadingDialog = null;
    	}

    }

	
	
}
