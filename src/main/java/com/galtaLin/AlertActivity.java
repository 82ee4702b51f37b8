/*
 * Shows a modal alert screen whose layout, text and click listeners depend on an integer alertType
 * read from the launching intent's extras in onCreate. Each branch makes one of three button
 * groups visible: a single button, a positive/negative pair, or a stacked top/middle/bottom set.
 * Several types first try to build the stacked set from a JSON object kept in DynamicData through
 * loadDynamicDialog, and fall back to fixed listeners and a text runnable when that JSON is
 * malformed. handleButtonAction turns a button's action name into a launch or a result code.
 * finishWithResult clears the static alertShowing flag, unregisters the FINISH_ALERT receiver and
 * sets the activity result, in that order.
 */
package com.galtaLin;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.f.util.SpLogger;
import com.galtaLin.data.CancelDialogState;
import com.galtaLin.data.DynamicData;
import com.galtaLin.init.ActivityLauncher;
import com.galtaLin.init.ShareHelper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlertActivity extends Activity {

	/**
	 * Read from the "alertType" extra. It stays -1 only when the extras bundle can't be read; a
	 * bundle that lacks the key makes getInt return 0, which selects the exit alert.
	 */
	private int alertType;
	String titleText;
	String bodyText;
	String buttonText;
	String buttonPositiveText;
	/**
	 * False when title and body are both empty or the button text is empty. Only types 4 and 13
	 * act on it.
	 */
	private boolean inputsValid;
	/**
	 * When true, onBackPressed ignores the back key. Type 15 sets it unconditionally, and type 8
	 * sets it from the "update" flag in the update JSON.
	 */
	private boolean blocking;
	/**
	 * Static, so it is shared by every instance of this class. onCreate sets it to true before
	 * choosing a branch, and finishWithResult clears it.
	 */
	private static boolean alertShowing = false;
	/**
	 * Set only when finishWithResult receives code 0, and never reset in this class.
	 */
	public static boolean closedByOk = false;
	ActivityLauncher actions;
	private ShareHelper emailHelper;
	private BroadcastReceiver finishReceiver;
	
	/**
	 * These views are static, so every onCreate reassigns them and they always point at the views
	 * of the most recently created instance.
	 */
	static TextView titleView, bodyView;
	private static RelativeLayout singleButtonLayout;
	private static LinearLayout twoButtonLayout, stackedButtonLayout;
	static Button singleButton, positiveButton, negativeButton, topButton, middleButton, bottomButton;

	/**
	 * Only the exact, case-sensitive string "Orange" gets the orange selector. Any other value,
	 * such as "orange" or "Gray", gets the tertiary style with orange text. A null color throws
	 * NullPointerException, which loadDynamicDialog does not catch.
	 */
	private void styleButton(Button button, String color){
		Resources res = this.getResources();
		if(color.equals("Orange")){
			button.setBackgroundDrawable(res.getDrawable(R.drawable.button_orange_selector));
			button.setTextColor(res.getColor(R.color.white));
			button.setShadowLayer(1, 0, 1, res.getColor(R.color.black));
		}
		else{
			button.setBackgroundDrawable(res.getDrawable(R.drawable.button_tertiary_selector));
			button.setTextColor(res.getColor(R.color.sidecarOrange));
			button.setShadowLayer(1, 0, 1, res.getColor(R.color.silver));
		}
		
	}

	// Runs the action named by a dynamic dialog button.
	static void handleButtonAction(AlertActivity activity, String action, JSONArray args) throws JSONException{
		// Action names must match exactly. An unknown action does nothing and leaves the dialog
		// open. A JSONException thrown while reading args propagates to the caller. The numbers passed to
		// finishWithResult become the activity result code: -1 close, 6 retry, 7 block, 9 confirm
		// payment.
		if(action.equals("CLOSE_DIALOG")){
			activity.finishWithResult(-1);
		}
		else if(action.equals("SHOW_BECOME_DRIVER")){
			ActivityLauncher.openWebview(5);
		}
		else if(action.equals("URL_BROWSER")){
			// args must hold the URL at index 0. An empty array makes getString throw
			// JSONException to the caller.
			String url = args.getString(0);
			activity.actions.openUrl(url);
		}
		else if(action.equals("COMPOSE_EMAIL")){
			String address = args.getString(0);
			// args needs at least two entries: index 0 is the address and index 1 is the second
			// argument to shareByEmail. With only one entry, getString(1) throws JSONException.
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
	 * Title and Message are read outside the per-button try blocks. A JSONException from either one escapes
	 * to the fallback in onCreate, and by then the stacked layout is already visible.
	 */
	private void loadDynamicDialog(JSONObject alert) throws JSONException{
    	SpLogger.logDebug(this,"DebugU: loadDynamicDialog - " + alert.toString());
		stackedButtonLayout.setVisibility(View.VISIBLE);
		
		titleView.setText(alert.getString("Title"));
		bodyView.setText(alert.getString("Message"));
		
		try{
			// Each button block is independent. A missing or malformed Button1 leaves the bottom
			// button unchanged, while Button2 and Button3 still load. Mapping: Button1 goes to the
			// bottom button, Button2 to the middle, Button3 to the top.
			JSONObject button1 = alert.getJSONObject("Button1");
			// Here the colour is read before the text. A missing "Color" therefore skips the text,
			// the listener and the visibility. In the Button2 and Button3 blocks the text is set
			// first, so the same omission leaves the text on a button that is never shown or
			// wired.
			styleButton(bottomButton, button1.getString("Color"));
			bottomButton.setText(button1.getString("Text"));
			bottomButton.setOnClickListener(new AlertDynamicActionListener(this, button1));
			bottomButton.setVisibility(View.VISIBLE);
		}
		catch(JSONException e){
			SpLogger.logDebug(this,"DebugU: loadDynamicDialog j1" + e);
		}
		
		try{
			JSONObject button2 = alert.getJSONObject("Button2");
			middleButton.setText(button2.getString("Text"));
			styleButton(middleButton, button2.getString("Color"));
			middleButton.setOnClickListener(new AlertDynamicActionListenerB(this, button2));
			middleButton.setVisibility(View.VISIBLE);
		}
		catch(JSONException e){
			SpLogger.logDebug(this,"DebugU: loadDynamicDialog j2" + e);
		}

		try{
			JSONObject button3 = alert.getJSONObject("Button3");
			topButton.setText(button3.getString("Text"));
			styleButton(topButton, button3.getString("Color"));
			topButton.setOnClickListener(new AlertDynamicDialogClickListener(this, button3));			
			topButton.setVisibility(View.VISIBLE);
		}
		catch(JSONException e){
			SpLogger.logDebug(this,"DebugU: loadDynamicDialog j3" + e);
		}
	}
	
	public static boolean isAlertShowing(){
		return alertShowing;
	}
	
	/**
	 * Replaces finishReceiver each time it is called. Only types 0, 1, 2, 4 and 7 call it, so a
	 * broadcast with action "FINISH_ALERT" reaches only alerts of those types.
	 */
	private void registerFinishReceiver(){	
		finishReceiver = new AlertReceiver(this);
		IntentFilter filt = new IntentFilter("FINISH_ALERT");
		registerReceiver(finishReceiver, filt);
	}
	
	/**
	 * Called from button actions, from the back key and from onCreate itself. A second
	 * unregisterReceiver in onDestroy then fails, and that exception is swallowed too.
	 */
	public final void finishWithResult(int resultCode){
		SpLogger.logDebug(this, "finish Alert:" + resultCode);
		alertShowing = false;
		try{
			unregisterReceiver(finishReceiver);
		}
		catch(Exception e){ }

		// None of handleButtonAction's codes (-1, 6, 7, 9) is 0, so that path never sets
		// closedByOk.
		if(resultCode == 0){
			closedByOk = true;
		}
		setResult(resultCode);
		finish();
	}
	 
	@Override
    public void onBackPressed(){
		// The back key is ignored while blocking is set and for type 0. Every other type,
		// including an unknown one, closes with -1.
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
	protected void onDestroy(){
		try{
			unregisterReceiver(finishReceiver);
		}
		catch(Exception e){ }
		super.onDestroy();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Defaults are restored on each creation, before the extras are read, so a missing extra
		// keeps these values.
		alertType = -1;
		titleText = "";
		bodyText = "";
		buttonText = "";
		buttonPositiveText = "";
		inputsValid = true;
		blocking = false;
		actions = null;
		emailHelper = null;

		// Android requires requestWindowFeature to be called before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_alert);
		actions = new ActivityLauncher();
		emailHelper = new ShareHelper();

		titleView = (TextView) findViewById(R.id.alertTitleText);
		bodyView = (TextView) findViewById(R.id.alertBodyText);

		singleButtonLayout = (RelativeLayout) findViewById(R.id.singleButtonView);
		singleButton = (Button) findViewById(R.id.alertButtonSingle);

		twoButtonLayout =(LinearLayout) findViewById(R.id.positiveNegativeButtonsView);
		positiveButton = (Button) findViewById(R.id.alertButtonPositive);
		negativeButton = (Button) findViewById(R.id.alertButtonNegative);

		stackedButtonLayout = (LinearLayout) findViewById(R.id.stackedButtonsView);
		topButton = (Button) findViewById(R.id.alertButtonTop);
		middleButton = (Button) findViewById(R.id.alertButtonMiddle);
		bottomButton = (Button) findViewById(R.id.alertButtonBottom);
		
		// A null extras bundle throws NullPointerException on getInt; it is caught here and
		// alertType stays -1. A missing string key returns null instead, and the equals check
		// below then throws, which is also caught, leaving inputsValid true.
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
		
    	SpLogger.logDebug(this,"DebugU: alert created w" + alertType );

		try{
			// -1 means the extras were unreadable. Returning here skips setting alertShowing and
			// every branch.
			if(alertType == -1){
				finishWithResult(-1);
				return;
			}
			if( (alertShowing && blocking) ){
				finishWithResult(-1);
			}
			// Example: title "" with body "Hi" and button "OK" is valid. Title "" with body "" is
			// invalid, and so is any empty button text.
			if( (titleText.equals("") && bodyText.equals("")) || buttonText.equals("") ){
				inputsValid = false;
			}
		}
		catch(Exception e){
			SpLogger.logDebug(this,"Exception: " + e);
		}

		// Set before branching, so an unmatched type such as 3 or 9 is still marked as showing
		// even though no button group is made visible.
		alertShowing = true;
		if(alertType == 0){
			
			SpLogger.logDebug(this,"back exit alert is presented");
			
			registerFinishReceiver();

			twoButtonLayout.setVisibility(View.VISIBLE);

			positiveButton.setOnClickListener(new AlertButton0ClickListener(this));
			negativeButton.setOnClickListener(new AlertLaterButtonListener(this));
			runOnUiThread(new AlertExitTextRunnable(this));

		}
		else if(alertType == 1){
			
			registerFinishReceiver();
			twoButtonLayout.setVisibility(View.VISIBLE);

			positiveButton.setOnClickListener(new AlertButton1ClickListener(this));
			negativeButton.setOnClickListener(new AlertNoneButtonListener(this));

			boolean changedReason = false;
			
			// cancelStatus is compared with the current Unix time in seconds, and -1 turns the
			// check off. Example: with cancelStatus 1000, now=1001 picks cancelReason, while
			// now=1000 still picks cancelMessage because the test is strict.
			if(CancelDialogState.cancelStatus != -1 && System.currentTimeMillis() / 1000 > CancelDialogState.cancelStatus){
				changedReason = true;				
			}
			SpLogger.logDebug(this,"cancel" + changedReason + " " + System.currentTimeMillis() / 1000 + " " +  CancelDialogState.cancelStatus);
			
			String text = (changedReason) ? CancelDialogState.cancelReason : CancelDialogState.cancelMessage;
			runOnUiThread(new PassengerCancelTitleRunnable(this, text));
						
		}
		else if(alertType == 16){

			// Type 16 takes its title, body and positive label straight from the extras. The
			// negative label is fixed.
			titleView.setText(titleText);
			bodyView.setText(bodyText);

			twoButtonLayout.setVisibility(View.VISIBLE);

			positiveButton.setText(buttonText);
			positiveButton.setOnClickListener(new AlertActivityClickListener10(this));
			
			negativeButton.setText("No thanks");
			negativeButton.setOnClickListener(new AlertCancelClickListener2(this));
		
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
			// Types 17 to 24 share exactly the same layout and listener setup.
			singleButtonLayout.setVisibility(View.VISIBLE);
			singleButton.setOnClickListener(new AlertActivityClickListener10(this));
			runOnUiThread(new AlertSetTextRunnable(this));
		}
		else if(alertType == 25){
			stackedButtonLayout.setVisibility(View.VISIBLE);

			middleButton.setOnClickListener(new AlertCloseClickListener(this));
			middleButton.setVisibility(View.VISIBLE);
			bottomButton.setOnClickListener(new AlertNegativeClickListener(this));
			bottomButton.setVisibility(View.VISIBLE);

			runOnUiThread(new AlertInviteFriendsRunnable(this));
		}
		else if(alertType == 2){
			// The receiver is registered before the JSON load, so it stays registered whether the
			// dynamic dialog or either fallback is shown.
			registerFinishReceiver();
			try
			{
				// The NullPointerException branch covers a null locationJson, which fails
				// at the first log call in loadDynamicDialog. Both fallbacks show the middle and
				// bottom stacked buttons with different listeners.
				loadDynamicDialog(DynamicData.locationJson);
			}
			catch(JSONException e)
			{
		    	SpLogger.logDebug(this,"DebugU: driver cancelled alert J exception " + e);

		    	stackedButtonLayout.setVisibility(View.VISIBLE);

				middleButton.setOnClickListener(new AlertTwoClickListener(this));
				middleButton.setVisibility(View.VISIBLE);

				bottomButton.setOnClickListener(new AlertNegativeClickListenerTwo(this));
				bottomButton.setVisibility(View.VISIBLE);
				runOnUiThread(new AlertDriverCancelRunnable(this));
			}
			catch(NullPointerException e)
			{
		    	SpLogger.logDebug(this,"DebugU: driver cancelled alert N exception " + e);
		    	stackedButtonLayout.setVisibility(View.VISIBLE);

				middleButton.setOnClickListener(new AlertTwoClickListenerB(this));
				middleButton.setVisibility(View.VISIBLE);

				bottomButton.setOnClickListener(new AlertNegativeClickListenerThree(this));
				bottomButton.setVisibility(View.VISIBLE);
				runOnUiThread(new AlertDriverCancelRunnableB(this));
			}
		}
		else if(alertType == 12){
			try
			{
				// Only JSONException is caught here. A null blockDriverAlert throws
				// NullPointerException out of onCreate.
				loadDynamicDialog(DynamicData.blockDriverAlert);
			}
			catch(JSONException e)
			{
				SpLogger.logDebug(this,"DebugU: block driver jsonException " + e);
				twoButtonLayout.setVisibility(View.VISIBLE);
				
				positiveButton.setOnClickListener(new AlertSevenClickListener(this));
				negativeButton.setOnClickListener(new AlertNegativeClickListenerFour(this));

				runOnUiThread(new AlertBlockDriverRunnable(this));
			}
		}
		else if(alertType == 4){

			registerFinishReceiver();
			// finishWithResult does not return, so the single-button layout is still set up on an
			// activity that is already finishing.
			if(!inputsValid){
				SpLogger.logDebug(this,"DebugU: acknowledge alert with invalid inputs " + titleText + "|" + bodyText + "|" + buttonText);
				finishWithResult(-1);
			}

			singleButtonLayout.setVisibility(View.VISIBLE);
			singleButton.setOnClickListener(new AlertNegativeClickListenerFive(this));

			runOnUiThread(new AlertSetTextRunnableB(this));
		}
		else if(alertType == 13){
			// Type 13 has no finish receiver, so a FINISH_ALERT broadcast doesn't close it.
			if(!inputsValid){
				SpLogger.logDebug(this,"DebugU: acknowledge alert with invalid inputs " + titleText + "|" + bodyText + "|" + buttonText + "|" + buttonPositiveText);
				finishWithResult(-1);
			}

			twoButtonLayout.setVisibility(View.VISIBLE);

			positiveButton.setOnClickListener(new AlertEightClickListener(this));
			negativeButton.setOnClickListener(new AlertDismissClickListener(this));

			runOnUiThread(new AlertTextApplyRunnable(this));
		}
		else if(alertType == 14){
			try
			{
				loadDynamicDialog(DynamicData.zeroPaymentAlert);
			}
			catch(JSONException e)
			{
				SpLogger.logDebug(this,"DebugU: zero payment jsonException " + e);
				twoButtonLayout.setVisibility(View.VISIBLE);
				
				positiveButton.setOnClickListener(new AlertButton9ClickListener(this));
				negativeButton.setOnClickListener(new AlertCancelButtonListener(this));

				runOnUiThread(new AlertFullDonationTextRunnable(this));
			}
		}
		else if(alertType == 15){
			// Makes the back key a no-op for this alert.
			blocking = true;
			twoButtonLayout.setVisibility(View.VISIBLE);

			positiveButton.setOnClickListener(new AlertButton10ClickListener(this));
			negativeButton.setOnClickListener(new AlertDebugClickListener(this));

			runOnUiThread(new AlertTermsUpdatedTextRunnable(this));
		}
		else if(alertType == 5){
			
			try
			{
				loadDynamicDialog(DynamicData.noDriversAlert);
			}
			catch(JSONException e)
			{
				SpLogger.logDebug(this,"DebugU: no drivers alert exception " + e);
				stackedButtonLayout.setVisibility(View.VISIBLE);

				middleButton.setOnClickListener(new AlertButton3ClickListener(this));
				middleButton.setVisibility(View.VISIBLE);

				bottomButton.setOnClickListener(new AlertDismissButtonListener(this));
				bottomButton.setVisibility(View.VISIBLE);

				runOnUiThread(new AlertNoCarsTextRunnable(this));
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
				stackedButtonLayout.setVisibility(View.VISIBLE);

				// The type 6 fallback is the only one here that wires and shows all three stacked
				// buttons.
				topButton.setOnClickListener(new AlertRetryButtonListener(this));
				topButton.setVisibility(View.VISIBLE);

				middleButton.setOnClickListener(new AlertButton4ClickListener(this));
				middleButton.setVisibility(View.VISIBLE);

				bottomButton.setOnClickListener(new AlertIgnoreButtonListener(this));
				bottomButton.setVisibility(View.VISIBLE);

				runOnUiThread(new AlertOutOfAreaTextRunnable(this));
			}
		}
		else if(alertType == 7){
			registerFinishReceiver();
			
			try
			{
				loadDynamicDialog(DynamicData.noDriverResponseAlert);
			}
			catch(JSONException e)
			{
				SpLogger.logDebug(this,"DebugU: no driver response exception " + e);
				stackedButtonLayout.setVisibility(View.VISIBLE);

				topButton.setOnClickListener(new AlertBecomeDriverListener(this));
				topButton.setVisibility(View.VISIBLE);

				middleButton.setOnClickListener(new AlertButton6ClickListener(this));
				middleButton.setVisibility(View.VISIBLE);

				bottomButton.setOnClickListener(new AlertCloseButtonListener(this));
				bottomButton.setVisibility(View.VISIBLE);

				runOnUiThread(new AlertNoDriverResponseTextRunnable(this));				
			}
		}
		else if(alertType == 8){
			try
			{
				// The flag is read before the content is loaded. If reading it throws JSONException, the
				// load is skipped, blocking stays false and the fallback runs.
				blocking = DynamicData.updateAlert.getBoolean("update");
				SpLogger.logDebug(this,"DebugU: update available ? " + blocking);
								
				loadDynamicDialog(DynamicData.updateAlert);
			}
			catch(JSONException e)
			{
				SpLogger.logDebug(this,"DebugU: update available exception " + e);

				stackedButtonLayout.setVisibility(View.VISIBLE);
				
				// This fallback sets listeners on the middle and bottom buttons without changing
				// their visibility.
				middleButton.setOnClickListener(new AlertRetryActionClickListener(this));
				bottomButton.setOnClickListener(new AlertSkipButtonListener(this));
				
				runOnUiThread(new AlertUpdateAvailableTextRunnable(this));
			}
		}
		
	}
}
