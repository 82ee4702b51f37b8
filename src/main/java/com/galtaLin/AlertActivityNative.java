/*
 * Shows the same alertType-driven alert as AlertActivity, but with either one single button or a
 * left/right pair with a vertical divider, switched by showSingleButton and showTwoButtons.
 * onCreate reads the extras, rejects an unreadable type, marks the static alertShowing flag and
 * then configures one branch. Where a type uses DynamicData JSON, loadDynamicDialog fills only two
 * buttons. When that JSON is malformed, types 6 and 7 finish at once with -1 rather than building
 * a fallback. finishWithResult and onDestroy share the finishReceiver field; onDestroy unregisters
 * it only when it is non-null and then clears it.
 */
package com.galtaLin;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.f.util.SpLogger;
import com.cynerix.libs.views.SCButton;
import com.cynerix.libs.views.SCTextView;
import com.galtaLin.data.CancelDialogState;
import com.galtaLin.data.DynamicData;
import com.galtaLin.init.ActivityLauncher;
import com.galtaLin.init.ShareHelper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlertActivityNative extends Activity {

	private int alertType;
	String titleText;
	String bodyText;
	String buttonText;
	String buttonPositiveText;
	private boolean inputsValid;
	private boolean blocking;
	/**
	 * This static flag belongs to this class alone and is separate from AlertActivity's own
	 * alertShowing.
	 */
	private static boolean alertShowing = false;
	public static boolean closedByOk = false;
	ActivityLauncher actions;
	private ShareHelper emailHelper;
	private BroadcastReceiver finishReceiver;

	/**
	 * Unlike AlertActivity's views, these are instance fields, so each activity keeps its own
	 * references.
	 */
	SCTextView titleView;
	private SCTextView dividerView;
	SCTextView bodyView;
	SCButton singleButton;
	SCButton leftButton, rightButton;
	private SCTextView verticalDivider;
	private ImageView iconView;

	/**
	 * Hides the single button and shows the pair and divider. showSingleButton does the reverse,
	 * so together they switch between the two button modes.
	 */
	private void showTwoButtons(){
		singleButton.setVisibility(View.GONE);
		leftButton.setVisibility(View.VISIBLE);
		rightButton.setVisibility(View.VISIBLE);
	    verticalDivider.setVisibility(View.VISIBLE);
	}

	// Runs the action named by a dynamic dialog button.
	static void handleButtonAction(AlertActivityNative activity, String action, JSONArray args) throws JSONException{
		// Action names must match exactly, and an unknown action leaves the dialog open. A JSONException
		// from args propagates to the caller. Result codes: -1 close, 6 retry, 7 block, 9 confirm
		// payment.
		if(action.equals("CLOSE_DIALOG")){
			activity.finishWithResult(-1);
		}
		else if(action.equals("SHOW_BECOME_DRIVER")){
			ActivityLauncher.openWebview(5);
		}
		else if(action.equals("URL_BROWSER")){
			// An empty args array makes getString(0) throw JSONException to the caller.
			String url = args.getString(0);
			activity.actions.openUrl(url);
		}
		else if(action.equals("COMPOSE_EMAIL")){
			String address = args.getString(0);
			// Needs two entries in args; with only one, getString(1) throws JSONException.
			ShareHelper.shareByEmail(activity, args.getString(1), "", address);
		}
		else if(action.equals("RETRY_RIDE_REQUEST")){
			activity.finishWithResult(6);
		}
		else if(action.equals("APP_STORE")){
			ActivityLauncher.openUrl(args.getString(0));
		}
		else if(action.equals("BLOCK_DRIVER")){
			activity.finishWithResult(7);
		}
		else if(action.equals("CONFIRM_PAYMENT")){
			activity.finishWithResult(9);
		}
		else if(action.equals("SHOW_INVITE_FRIENDS") || action.equals("SHOW_SHARE_FRIENDS")){
			ActivityLauncher.openInvite((Context) activity);
		}
	}
	
	/**
	 * Only Button1 (left) and Button2 (right) are read; a Button3 entry is ignored. Two-button
	 * mode is switched on first, so a JSONException from Title or Message reaches the caller with both
	 * buttons already visible.
	 */
	private void loadDynamicDialog(JSONObject alert) throws JSONException{
    	// A null alert throws NullPointerException at this toString call, before any view changes.
    	SpLogger.logDebug(this,"DebugU: loadDynamicDialog - " + alert.toString());

		showTwoButtons();

		titleView.setText(alert.getString("Title"));
		bodyView.setText(alert.getString("Message"));
		
		try{
			// A missing Button1 leaves the left button visible with its layout text and no
			// listener set here. Button2 behaves the same for the right button.
			JSONObject button1 = alert.getJSONObject("Button1");
			leftButton.setText(button1.getString("Text"));
			leftButton.setOnClickListener(new AlertActionListener(this, button1));
		}
		catch(JSONException e){
			SpLogger.logDebug(this,"DebugU: loadDynamicDialog j1" + e);
		}

		try{
			JSONObject button2 = alert.getJSONObject("Button2");
			rightButton.setText(button2.getString("Text"));
			rightButton.setOnClickListener(new AlertSecondActionListener(this, button2));
		}
		catch(JSONException e){
			SpLogger.logDebug(this,"DebugU: loadDynamicDialog j2" + e);
		}
	}

	private void showSingleButton(){
		leftButton.setVisibility(View.GONE);
		rightButton.setVisibility(View.GONE);
		verticalDivider.setVisibility(View.GONE);
		singleButton.setVisibility(View.VISIBLE);
	}
	
	private void registerFinishReceiver(){	
		// Registered only by types 0, 1, 2, 4 and 7. For other types the field stays null.
		finishReceiver = new NativeFinishReceiver(this);
		IntentFilter filt = new IntentFilter("FINISH_ALERT");
		registerReceiver(finishReceiver, filt);
	}
	
	public final void finishWithResult(int resultCode){
		SpLogger.logDebug(this, "finish Alert:" + resultCode);
		alertShowing = false;
		// Exceptions are logged rather than rethrown, so finishing still goes ahead when the
		// receiver was never registered.
		try{
			unregisterReceiver(finishReceiver);
		}
		catch(Exception e){ 
			SpLogger.logDebug(this,"unregisterReceiver Exception: " + e);
		}

		if(resultCode == 0){
			closedByOk = true;
		}
		setResult(resultCode);
		finish();
	}
	 
	@Override
	protected void onDestroy(){
		// The null check skips types that never registered a receiver. After finishWithResult has
		// already unregistered it, the second call throws and is only logged. Clearing the field
		// keeps a later call from trying again.
		if(finishReceiver != null){
			try{
				unregisterReceiver(finishReceiver);
			}
			catch(Exception e){
				SpLogger.logDebug(this,"unregisterReceiver Exception: " + e);
			}
			finishReceiver = null;
		}
		super.onDestroy();
	}

	@Override
    public void onBackPressed(){
		// The back key is ignored while blocking is set and for type 0. Any other type closes with
		// -1.
		if(blocking){ }
		else{
			if(alertType != 0){
				finishWithResult(-1);
			}
			else{
				//do nothing
			}
		}
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		alertType = -1;
		titleText = "";
		bodyText = "";
		buttonText = "";
		buttonPositiveText = "";
		inputsValid = true;
		blocking = false;
		actions = null;
		emailHelper = null;

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_alert_native);
		actions = new ActivityLauncher();
		emailHelper = new ShareHelper();

		titleView = (SCTextView) findViewById(R.id.alertTitle);
		dividerView = (SCTextView) findViewById(R.id.orangeDivider);
		bodyView = (SCTextView) findViewById(R.id.alertBody);
		singleButton = (SCButton) findViewById(R.id.singleButton);
		leftButton = (SCButton) findViewById(R.id.leftButton);
		rightButton = (SCButton) findViewById(R.id.rightButton);
		verticalDivider = (SCTextView) findViewById(R.id.verticalDivider);
		iconView = (ImageView) findViewById(R.id.alertIcon);

		// A null bundle leaves alertType at -1. A bundle without "alertType" gives 0, and any
		// missing string gives null, which makes the validity check below throw and be caught.
		try{
			Bundle b = getIntent().getExtras();
			alertType = b.getInt("alertType");
			titleText = b.getString("titleText");
			bodyText = b.getString("bodyText");
			buttonText = b.getString("buttonText");
			buttonPositiveText = b.getString("buttonPositiveText");
		}
		catch(Exception e){
			SpLogger.logDebug(this,"DebugU: bundle exception");
		}
		
    	SpLogger.logDebug(this,"DebugU: alert created w/ alertType " + alertType );

		try{
			// -1 returns before alertShowing is set or any branch runs.
			if(alertType == -1){
				finishWithResult(-1);
				return;
			}
			if( (alertShowing && blocking) ){
				finishWithResult(-1);
			}
			// Example: title "" with body "Body" and button "OK" passes. An empty title and body
			// together, or any empty button text, sets inputsValid to false.
			if( (titleText.equals("") && bodyText.equals("")) || buttonText.equals("") ){
				inputsValid = false;
			}
		}
		catch(Exception e){
			SpLogger.logDebug(this,"Exception: " + e);
		}

		// Also set for unmatched types, which leave the layout's default button state untouched.
		alertShowing = true;
		if(alertType == 0){
			
			SpLogger.logDebug(this,"back exit alert is presented");
			
			registerFinishReceiver();

			showTwoButtons();
		    // The exit alert shows only the body and the two buttons; the icon, title and orange
		    // divider are hidden.
		    iconView.setVisibility(View.GONE);
		    titleView.setVisibility(View.GONE);
		    dividerView.setVisibility(View.GONE);
		    
			rightButton.setOnClickListener(new NativeButton0ClickListener(this));
			leftButton.setOnClickListener(new NativeCancelButtonListener(this));
			runOnUiThread(new NativeExitTextRunnable(this));

		}
		else if(alertType == 1){
			
			registerFinishReceiver();
			
			showTwoButtons();

			rightButton.setOnClickListener(new NativeButton1ClickListener(this));
			leftButton.setOnClickListener(new NativeCancelListener(this));

			boolean changedReason = false;
			
			// The strict comparison in Unix seconds means cancelReason is chosen only after the
			// cancelStatus second has passed, and -1 always chooses cancelMessage.
			if(CancelDialogState.cancelStatus != -1 && System.currentTimeMillis() / 1000 > CancelDialogState.cancelStatus){
				changedReason = true;				
			}
			SpLogger.logDebug(this,"cancel" + changedReason + " " + System.currentTimeMillis() / 1000 + " " +  CancelDialogState.cancelStatus);
			
			String text = (changedReason) ? CancelDialogState.cancelReason : CancelDialogState.cancelMessage;
			runOnUiThread(new AlertTextRunnable(this, text));
	
		}
		else if(alertType == 16){

			showTwoButtons();

			// Unlike AlertActivity, type 16 does not write titleText or bodyText here;
			// AlertDefaultTextRunnable supplies the text.
			rightButton.setOnClickListener(new AlertDelayListener(this));
			leftButton.setOnClickListener(new AlertDismissListener(this));
			
			runOnUiThread(new AlertDefaultTextRunnable(this));
		}
		else if( alertType == 17 ||
				alertType == 18 ||
				alertType == 19 ||
				alertType == 20	||
				alertType == 21 ||
				alertType == 22 ||
				alertType == 23 ||
				alertType == 24
				){
			

			// Types 17 to 24 share one single-button setup.
			showSingleButton();
			singleButton.setOnClickListener(new NativeButton10ClickListener(this));
			runOnUiThread(new NativeTextApplyRunnable(this));
		}
		else if(alertType == 25){

			showTwoButtons();

			rightButton.setOnClickListener(new NativeShowClickListener(this));
			leftButton.setOnClickListener(new NativeIgnoreButtonListener(this));
			runOnUiThread(new NativeInviteTextRunnable(this));
		}
		else if(alertType == 2){
			// The receiver is registered before the load, so it covers the dynamic dialog and both
			// fallbacks.
			registerFinishReceiver();
			
			try
			{
				// The NullPointerException branch covers a null locationJson, which fails
				// at the first log call in loadDynamicDialog.
				loadDynamicDialog(DynamicData.locationJson);
			}
			catch(JSONException e)
			{
		    	SpLogger.logDebug(this,"DebugU: driver cancelled alert J exception " + e);

		    	showTwoButtons();

				rightButton.setOnClickListener(new NativeButton2ClickListener(this));
				leftButton.setOnClickListener(new NativeNegativeButtonListener(this));
				runOnUiThread(new NativeDriverCancelTextRunnable(this));
			}
			catch(NullPointerException e)
			{
		    	SpLogger.logDebug(this,"DebugU: driver cancelled alert N exception " + e);
		    	
		    	showTwoButtons();
		    	
				rightButton.setOnClickListener(new NativeRequestAgainClickListener(this));
				leftButton.setOnClickListener(new NativeDismissListener(this));
				runOnUiThread(new NativeDriverCancelRunnable(this));
			}
		}
		else if(alertType == 12){
			try
			{
				// Only JSONException is handled here; a null blockDriverAlert throws
				// NullPointerException out of onCreate.
				loadDynamicDialog(DynamicData.blockDriverAlert);
			}
			catch(JSONException e)
			{
				SpLogger.logDebug(this,"DebugU: block driver jsonException " + e);
				
				showTwoButtons();
				
				rightButton.setOnClickListener(new NativeButton7ClickListener(this));
				leftButton.setOnClickListener(new NativeDismissClickListener(this));
				runOnUiThread(new NativeBlockDriverTextRunnable(this));
			}
		}
		else if(alertType == 4){

			registerFinishReceiver();
			// The branch continues after finishWithResult, so the button and text runnable are
			// still set up while the activity finishes.
			if(!inputsValid){
				SpLogger.logDebug(this,"DebugU: acknowledge alert with invalid inputs " + titleText + "|" + bodyText + "|" + buttonText);
				finishWithResult(-1);
			}

			showSingleButton();
			singleButton.setOnClickListener(new NativeDismissButtonListener(this));
			runOnUiThread(new NativeDonationTextRunnable(this));
		}
		else if(alertType == 13){
			if(!inputsValid){
				SpLogger.logDebug(this,"DebugU: acknowledge alert with invalid inputs " + titleText + "|" + bodyText + "|" + buttonText + "|" + buttonPositiveText);
				finishWithResult(-1);
			}

			showTwoButtons();

			rightButton.setOnClickListener(new NativeButton8ClickListener(this));
			leftButton.setOnClickListener(new NativeCloseClickListener(this));
			runOnUiThread(new NativeChangeTextRunnable(this));
		}
		else if(alertType == 14){
			try
			{
				loadDynamicDialog(DynamicData.zeroPaymentAlert);
			}
			catch(JSONException e)
			{
				SpLogger.logDebug(this,"DebugU: zero payment jsonException " + e);
				
				showTwoButtons();
				
				rightButton.setOnClickListener(new NativeButton9ClickListener(this));
				leftButton.setOnClickListener(new NativeNegativeListener(this));
				runOnUiThread(new NativeFullDonationTextRunnable(this));
			}
		}
		else if(alertType == 15){
			// Back is disabled for the terms alert.
			blocking = true;
			
			showTwoButtons();

			rightButton.setOnClickListener(new NativeButton10ClickListener(this));
			leftButton.setOnClickListener(new NativeDebugClickListener(this));
			
			runOnUiThread(new NativeTermsTextRunnable(this));
		}
		else if(alertType == 5){
			
			try
			{
				loadDynamicDialog(DynamicData.noDriversAlert);
			}
			catch(JSONException e)
			{
				SpLogger.logDebug(this,"DebugU: no drivers alert exception " + e);
				
				showTwoButtons();
				
				rightButton.setOnClickListener(new NativeButton3ClickListener(this));
				leftButton.setOnClickListener(new NativeLaterClickListener(this));
				
				runOnUiThread(new NativeNoCarsTextRunnable(this));
			}
		}
		else if(alertType == 6){
			
			try
			{
				loadDynamicDialog(DynamicData.outOfAreaAlert);				
			}
			catch(JSONException e)
			{
				SpLogger.logDebug(this,"DebugU: out of area exception " + e);
				// Type 6 has no fallback UI: malformed JSON closes the alert with -1.
				finishWithResult(-1);
			}
		}
		else if(alertType == 7){
			// The receiver is registered before the load; if the load fails, finishWithResult
			// below unregisters it straight away.
			registerFinishReceiver();
			
			try
			{
				loadDynamicDialog(DynamicData.noDriverResponseAlert);
			}
			catch(JSONException e)
			{
				SpLogger.logDebug(this,"DebugU: no driver response exception " + e);
				finishWithResult(-1);
			}
		}
		else if(alertType == 8){
			try
			{
				// The flag is read before loading. If it throws JSONException, blocking stays false and the
				// two-button fallback runs instead.
				blocking = DynamicData.updateAlert.getBoolean("update");
				SpLogger.logDebug(this,"DebugU: update available ? " + blocking);
				
				loadDynamicDialog(DynamicData.updateAlert);
				
			}
			catch(JSONException e)
			{
				SpLogger.logDebug(this,"DebugU: update available exception " + e);
				
				showTwoButtons();
				
				// The update fallback has two buttons, and blocking stays false, so back still
				// closes it.
				rightButton.setOnClickListener(new NativeRetryClickListener(this));
				leftButton.setOnClickListener(new NativeCloseListener(this));
				runOnUiThread(new NativeUpdateTextRunnable(this));
			}
		}
		
	}
}
