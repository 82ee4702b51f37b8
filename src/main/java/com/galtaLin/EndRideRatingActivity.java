/*
 * Runs the post-ride rating screen on a view flipper. Its first page offers three rating buttons,
 * and its second page lists up to four reasons with checkboxes, plus a comment box for bad rides.
 * Static helpers do the work and take the activity as an argument: showRatingOptions flips to the
 * reason page and fills it from RideSurvey, selectOnly keeps one checkbox ticked, selectReason
 * records the chosen reason id, and submitRating writes the rating into RideSurvey and sends it
 * through the account manager. The static viewState (0 for the choice page, 1 for the reason page)
 * is shared by those helpers, the back and home handling, and onCreate, which resets it. Local
 * broadcasts go out as the reason page opens or closes, and a receiver registered in onCreate is
 * removed in onDestroy.
 */
package com.galtaLin;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.f.util.SpLogger;
import com.cynerix.libs.events.EventType;
import com.galtaLin.data.RideSurvey;
import com.galtaLin.manager.ManagerHolder;
import com.galtaLin.util.AppConfig;
import com.galtaLin.util.AppConstants;
import com.galtaLin.views.DzViewFlipper;
import com.galtaLin.views.LoadingDialog;
import com.galtaLin.views.fragments.AlertFragment;
import com.galtaLin.views.fragments.DriverProfileFragment2;
import com.galtaLin.views.fragments.listeners.AddCardFragmentListener2;

/**
 * Of the listener-style callbacks in this class, only onAction has a body; every other one is
 * empty.
 */
public class EndRideRatingActivity extends ActionBarActivity implements AddCardFragmentListener2 {

	/**
	 * Static, so the value outlives one instance of the screen; that is why onCreate sets it back
	 * to 0 before building the views.
	 */
	static int viewState = 0;
	/**
	 * submitRating reads this value: 2 means bad, 1 (the default) means good, and any other value
	 * means neutral. onCreate does not reset it, so a new screen starts with whatever level was
	 * last set.
	 */
	static int ratingLevel = 1;
	
	@Override
	public final void onRideCancelled() {
	}

	public final void onSaved() {
	}

	@Override
	public final void onActionB() {
	}

	// stores the id of the chosen reason for the given rating type
	static void selectReason(int ratingType, int index) {
		// Types 0, 1 and 2 read betterOptions, bestPartOptions and unpleasantOptions. An empty
		// list or any other type leaves selectedReasonId unchanged. For example, type 2 with index
		// 1 stores the id of the second unpleasant option. The index is used as given, so it has
		// to be below the list size.
		switch (ratingType) {
		case 0:
			if (RideSurvey.betterOptions.size() > 0) {
				RideSurvey.selectedReasonId = RideSurvey.betterOptions.get(index).id;
			}
			break;
		case 1:
			if (RideSurvey.bestPartOptions.size() > 0) {
				RideSurvey.selectedReasonId = RideSurvey.bestPartOptions.get(index).id;
			}
			break;
		case 2:
			if (RideSurvey.unpleasantOptions.size() > 0) {
				RideSurvey.selectedReasonId = RideSurvey.unpleasantOptions.get(index).id;
			}
			break;
		default:
			break;
		}
	}

	// switches to the reason page and fills it for the given rating type
	static void showRatingOptions(EndRideRatingActivity activity, int ratingType) {
		SpLogger.logDebug(activity, "called w/ " + ratingType);
		// viewState is set to 1 here so that back and home know to step back to the choice page
		// rather than exit.
		viewState = 1;
		// The up arrow only appears on the reason page; handleBackPress turns it off again.
		activity.getSupportActionBar().setHomeButtonEnabled(true);
		activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// showNext assumes the flipper is on the choice page. handleBackPress pairs it with
		// showPrevious.
		activity.ratingViewFlipper.showNext();
		// A single intent is built here, but only types 1 and 2 send it, and only when their
		// option list is non-null; type 0 sends no broadcast.
		Intent favoriteEndWindowIntent = new Intent();
		switch (ratingType) {
		case 0:
			activity.optionTitle.setText(RideSurvey.betterQuestion);
			// The comment box is hidden for types 0 and 1 and shown only for type 2, which matches
			// submitRating sending comments only for a bad rating.
			activity.badRideComments.setVisibility(View.GONE);
			if (RideSurvey.betterOptions != null) {
				// The three fixed rows are filled only when there are at least three options, and
				// the extra row only when there are more. With five options, rows show options 0
				// to 2, the extra row shows option 3, and option 4 is never shown. With exactly
				// three options, the extra row is hidden. With two options, the three labels keep
				// whatever text they had before.
				if (RideSurvey.betterOptions.size() >= 3) {
					activity.optionTopText.setText(RideSurvey.betterOptions.get(0).text);
					activity.optionMiddleText.setText(RideSurvey.betterOptions.get(1).text);
					activity.optionBottomText.setText(RideSurvey.betterOptions.get(2).text);
				}
				if (RideSurvey.betterOptions.size() > 3) {
					activity.optionExtraButton.setVisibility(View.VISIBLE);
					activity.optionExtraText.setText(RideSurvey.betterOptions.get(3).text);
				} else {
					activity.optionExtraButton.setVisibility(View.GONE);
				}
			}
			break;
		case 1:
			activity.optionTitle.setText(RideSurvey.bestPartQuestion);
			activity.badRideComments.setVisibility(View.GONE);
			if (RideSurvey.bestPartOptions != null) {
				if (RideSurvey.bestPartOptions.size() >= 3) {
					activity.optionTopText.setText(RideSurvey.bestPartOptions.get(0).text);
					activity.optionMiddleText.setText(RideSurvey.bestPartOptions.get(1).text);
					activity.optionBottomText.setText(RideSurvey.bestPartOptions.get(2).text);
				}
				if (RideSurvey.bestPartOptions.size() > 3) {
					activity.optionExtraButton.setVisibility(View.VISIBLE);
					activity.optionExtraText.setText(RideSurvey.bestPartOptions.get(3).text);
				} else {
					activity.optionExtraButton.setVisibility(View.GONE);
				}
				// Local broadcast on action end_ride_favorite_key with the display value. Type 2
				// sends the block value instead, and handleBackPress sends the hide value when the
				// page closes.
				favoriteEndWindowIntent.setAction("end_ride_favorite_key");
				favoriteEndWindowIntent.putExtra("end_ride_favorite_key", "end_ride_favorite_display");
				LocalBroadcastManager.getInstance(activity).sendBroadcast(favoriteEndWindowIntent);
			}
			break;
		case 2:
			SpLogger.logDebug(activity,
					"rating low subtitle" + RideSurvey.unpleasantQuestion + "|" + RideSurvey.bestPartQuestion);
			activity.optionTitle.setText(RideSurvey.unpleasantQuestion);
			activity.badRideComments.setVisibility(View.VISIBLE);
			if (RideSurvey.unpleasantOptions != null) {
				if (RideSurvey.unpleasantOptions.size() >= 3) {
					activity.optionTopText.setText(RideSurvey.unpleasantOptions.get(0).text);
					activity.optionMiddleText.setText(RideSurvey.unpleasantOptions.get(1).text);
					activity.optionBottomText.setText(RideSurvey.unpleasantOptions.get(2).text);
				}
				if (RideSurvey.unpleasantOptions.size() > 3) {
					activity.optionExtraButton.setVisibility(View.VISIBLE);
					activity.optionExtraText.setText(RideSurvey.unpleasantOptions.get(3).text);
				} else {
					activity.optionExtraButton.setVisibility(View.GONE);
				}
				favoriteEndWindowIntent.setAction("end_ride_favorite_key");
				favoriteEndWindowIntent.putExtra("end_ride_favorite_key", "end_ride_block_display");
				LocalBroadcastManager.getInstance(activity).sendBroadcast(favoriteEndWindowIntent);
			}
			break;
		default:
			break;
		}
	}

	// checks only the given reason and shows the submit button
	static void selectOnly(EndRideRatingActivity activity, CheckBox selectedBox) {
		// The submit button appears as soon as any reason is picked; handleBackPress hides it
		// again.
		activity.setSubmitVisible(true);
		// All four boxes are cleared before the chosen one is checked, so passing one of the four
		// leaves exactly one ticked, like a radio group.
		activity.optionTopCheckbox.setChecked(false);
		activity.optionMiddleCheckbox.setChecked(false);
		activity.optionBottomCheckbox.setChecked(false);
		activity.optionExtraCheckbox.setChecked(false);
		selectedBox.setChecked(true);
	}

	/**
	 * Writes the rating into RideSurvey, then submits it behind a loading dialog, and
	 * RatingResponseCallback receives the outcome.
	 */
	static void submitRating(EndRideRatingActivity activity) {
		// ratingLevel 2 maps to score 1 with badRatingKey, 1 maps to score 2 with goodRatingKey,
		// and any other value, such as 0, maps to score 0 with neutralRatingKey.
		if (ratingLevel == 2) {
			RideSurvey.ratingScore = 1;
			RideSurvey.selectedRatingKey = RideSurvey.badRatingKey;
			// ratingCount (the favourite flag) is cleared for bad and neutral ratings unless
			// skipRatingReset is set. selectedBetter (the block flag) is cleared for good and
			// neutral, so a bad rating keeps it.
			if (!EndRideRatingActivity.skipRatingReset) {
				RideSurvey.ratingCount = 0;
			}
		} else if (ratingLevel == 1) {
			RideSurvey.ratingScore = 2;
			RideSurvey.selectedRatingKey = RideSurvey.goodRatingKey;
			RideSurvey.selectedBetter = 0;
		} else {
			RideSurvey.ratingScore = 0;
			RideSurvey.selectedRatingKey = RideSurvey.neutralRatingKey;
			RideSurvey.selectedBetter = 0;
			if (!EndRideRatingActivity.skipRatingReset) {
				RideSurvey.ratingCount = 0;
			}
		}
		// comments are only sent with a bad rating
		String comments = ratingLevel == 2 ? activity.badRideComments.getText().toString().trim() : "";
		// The dialog is stored in progressDialog so that onPause can dismiss it if the screen goes
		// away before the response arrives.
		activity.progressDialog = LoadingDialog.show(activity, "Submitting rating...");
		// The submit call takes the comments and a RatingResponseCallback built with this
		// activity, which receives the outcome.
		ManagerHolder.getInstance().getAccount().submitRating(comments, new RatingResponseCallback(activity));
	}

	/**
	 * Always returns 0; onCreate calls it only for the side effect.
	 */
	static int resetViewState() {
		viewState = 0;
		return 0;
	}
	
	private void setSubmitVisible(boolean isVisible) {
		if (isVisible) {
			submitRatingButton.setVisibility(View.VISIBLE);
		} else {
			submitRatingButton.setVisibility(View.GONE);
		}
	}
	
    private RelativeLayout neutralRatingButton;
    private RelativeLayout badRatingButton;
    private RelativeLayout goodRatingButton;
    
    private TextView neutralRatingText;
    private TextView goodRatingText;
    private TextView badRatingText;
    
    private RelativeLayout optionTopButton;
    private RelativeLayout optionMiddleButton;
    private RelativeLayout optionBottomButton;
    RelativeLayout optionExtraButton;
    
    TextView optionTopText;
    TextView optionMiddleText;
    TextView optionBottomText;
    TextView optionExtraText;
    
    CheckBox optionTopCheckbox;
    CheckBox optionMiddleCheckbox;
    CheckBox optionBottomCheckbox;
    CheckBox optionExtraCheckbox;
    
    EditText badRideComments;
    
    public Button submitRatingButton;
    
    DzViewFlipper ratingViewFlipper;
    
    private TextView ratingTitle;
    TextView optionTitle;
    
    public static boolean ratingSubmitted = false;
    /**
     * When true, submitRating leaves RideSurvey.ratingCount (the favourite flag) as it is.
     */
    static boolean skipRatingReset = false;
    
    private boolean fragmentShown = false;
    
	@Override
	public final void onDriverCancelClosed() {
	}

	@Override
	public final void onTertiaryAction() {
	}
	
	public final void onError(Throwable e) {
	}

	public final void onStarted() {
	}

	@Override
	public final void onDriverSelected(final int driverId) {
	}

	@Override
	public final void onAction() {
		setResult(-10);
		finish();
	}

	@Override
	public final void onActionC() {
	}

	public final void onMessage(final String message) {
	}

	@Override
	public final void onBackupCancelled() {
	}

	@Override
	public final void onDriverRequested(final int driverId) {
	}

	public final void onDone() {
	}

	@Override
	public final void onActionJ() {
	}

	public final void onReset() {
	}

	public final void onCancelled() {
	}

	public final void onFailed() {
	}

	public final void onDismissed() {
	}

	public final void onRetry() {
	}

	public final void onProgress(final int count) {
	}

	public final void onFinished() {
	}

	public final void onBack() {
	}

	public final void onSelected(final String card) {
	}

	public final void onClosed() {
	}

	@Override
	public void onActivityResult(int resultCode, int resultFlag, Intent myIntent) {
		// When the first argument is 6 and the second is 0, closedByOk is set and the back path
		// runs again. On the choice page this takes the branch that finishes with result -10; on
		// the reason page it only steps back.
		if ((resultCode == 6) && (resultFlag == 0)) {
			AlertActivity.closedByOk = true;
			onBackPressed();
		}
	}

	private void handleBackPress() {
		SpLogger.logDebug(this, "DebugU: status = " + ManagerHolder.getInstance().getRideManager().getRideSettings().rideStatusText + " | " + AlertActivity.isAlertShowing());
		// On the reason page, back returns to the choice page: it clears the reasons, hides submit
		// and tells listeners to hide the favourite toggle.
		if (viewState == 1) {
			SpLogger.logDebug(this, "stateMain = " + viewState);
			getSupportActionBar().setHomeButtonEnabled(false);
			getSupportActionBar().setDisplayHomeAsUpEnabled(false);
			//this unchecks the selected reasons
			optionTopCheckbox.setChecked(false);
			optionMiddleCheckbox.setChecked(false);
			optionBottomCheckbox.setChecked(false);
			optionExtraCheckbox.setChecked(false);
			setSubmitVisible(false);
			ratingViewFlipper.showPrevious();
			viewState = 0;
			Intent favoriteEndWindowIntent = new Intent("end_ride_favorite_key");
			favoriteEndWindowIntent.putExtra("end_ride_favorite_key", "end_ride_hide_favorite_toggle");
			LocalBroadcastManager.getInstance(this).sendBroadcast(favoriteEndWindowIntent);
		} else {
			// On the choice page, back does not exit at once. It shows a BACK_EXIT AlertFragment,
			// but only if no alert is already showing, so repeated presses do not stack dialogs.
			// Once AlertActivity.closedByOk is true, back finishes with result -10, the same code
			// onAction uses.
			if (!AlertActivity.closedByOk) {
				if (!AlertActivity.isAlertShowing()) {
					EventType exit = EventType.BACK_EXIT;
					final AlertFragment check = new AlertFragment(exit, null);
					FragmentManager fm = getSupportFragmentManager();
					check.show(fm, null);
				}
			} else {
				SpLogger.logDebug(this, "DebugU: rating exit dialog");
				setResult(-10);
				finish();
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		handleBackPress();
	}
	
	LoadingDialog progressDialog = null;
    
    /**
     * Built with this activity. It is registered for two actions in onCreate and unregistered in
     * onDestroy.
     */
    private BroadcastReceiver ratingReceiver = new RatingReceiver(this);
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		fragmentShown = false;
		// A new flipper starts on the choice page.
		resetViewState();
		
		// Content must be set before the findViewById calls below, or they return null.
		setContentView(new RatingKeyboardLayout(this, this));
		
		ratingViewFlipper = (DzViewFlipper) findViewById(R.id.ratingViewFlipper);
		
		neutralRatingButton = (RelativeLayout) findViewById(R.id.neutralRatingButton);
		badRatingButton = (RelativeLayout) findViewById(R.id.badRatingButton);
		goodRatingButton = (RelativeLayout) findViewById(R.id.goodRatingButton);
		
		neutralRatingText = (TextView) findViewById(R.id.neutralRatingText);
		goodRatingText = (TextView) findViewById(R.id.goodRatingText);
		badRatingText = (TextView) findViewById(R.id.badRatingText);
		
		optionTopText = (TextView) findViewById(R.id.optionTopText);
		optionMiddleText = (TextView) findViewById(R.id.optionMiddleText);
		optionBottomText = (TextView) findViewById(R.id.optionBottomText);
		optionExtraText = (TextView) findViewById(R.id.optionExtraText);
		
		optionTopButton = (RelativeLayout) findViewById(R.id.optionTopButton);
		optionMiddleButton = (RelativeLayout) findViewById(R.id.optionMiddleButton);
		optionBottomButton = (RelativeLayout) findViewById(R.id.optionBottomButton);
		optionExtraButton = (RelativeLayout) findViewById(R.id.optionExtraButton);
		
		optionTopCheckbox = (CheckBox) findViewById(R.id.optionTopCheckbox);
		optionMiddleCheckbox = (CheckBox) findViewById(R.id.optionMiddleCheckbox);
		optionBottomCheckbox = (CheckBox) findViewById(R.id.optionBottomCheckbox);
		optionExtraCheckbox = (CheckBox) findViewById(R.id.optionExtraCheckbox);
		
		badRideComments = (EditText) findViewById(R.id.badRideComments);
        
        // Focus goes to the comment box even though showRatingOptions shows that box only for a
        // bad rating.
        badRideComments.requestFocus();
        badRideComments.setOnEditorActionListener(new DoneEditorActionListener(this));
        
        ratingTitle = (TextView) findViewById(R.id.ratingTitle);
		optionTitle = (TextView) findViewById(R.id.optionTitle);
		
        submitRatingButton = (Button) findViewById(R.id.submitRatingButton);
        submitRatingButton.setOnClickListener(new SubmitRatingClickListener(this));
        
        // Each listener holds this activity so it can call the static helpers above.
        neutralRatingButton.setOnClickListener(new SelectFirstOptionListener(this));
        
        goodRatingButton.setOnClickListener(new SelectSecondOptionListener(this));
        
        badRatingButton.setOnClickListener(new SelectThirdOptionListener(this));
        
        optionTopButton.setOnClickListener(new ChoiceOneClickListener(this));
        
        optionMiddleButton.setOnClickListener(new ChoiceTwoClickListener(this));
        
        optionBottomButton.setOnClickListener(new ChoiceThreeClickListener(this));
        
        optionExtraButton.setOnClickListener(new ChoiceFourClickListener(this));
        
        // The receiver listens for end_ride_favorite_block and for the accepted-driver update
        // action.
        IntentFilter filter = new IntentFilter("end_ride_favorite_block");
        filter.addAction(AppConstants.updateAcceptedDriverAction);
        LocalBroadcastManager.getInstance(this).registerReceiver(ratingReceiver, filter);
		
			Bundle args = new Bundle();
			DriverProfileFragment2 driverProfile2 = new DriverProfileFragment2();
			driverProfile2.setArguments(args);
			// fragmentShown was cleared at the start of onCreate, so each onCreate replaces the
			// driverProfileView contents with a new profile fragment.
			if (fragmentShown == false) {
				FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
				transaction.replace(R.id.driverProfileView, driverProfile2);
				transaction.commit();
			}
		
		ratingTitle.setText(RideSurvey.rideQuestion);
		// optionTitle starts with the confidential note; showRatingOptions replaces it with the
		// question for the chosen rating type.
		optionTitle.setText(RideSurvey.confidentialNote);
		
		// The labels are mapped as written: the good button shows awesomeOption, the bad button
		// shows badOption and the neutral button shows goodOption.
		goodRatingText.setText(RideSurvey.awesomeOption);
		badRatingText.setText(RideSurvey.badOption);
		neutralRatingText.setText(RideSurvey.goodOption);
		
        ActionBar actionBar = getSupportActionBar();
        	actionBar.setTitle(getString(R.string.action_title_rate_driver));
        
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		SpLogger.logDebug(this, "DebugU: ****** rating on destroy ******");
		LocalBroadcastManager.getInstance(this).unregisterReceiver(ratingReceiver);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {

		case android.R.id.home:
			// Home acts only on the reason page, where it does what back does. On the choice page
			// the press is consumed with no effect.
			if (viewState == 1) {
				handleBackPress();
			}
			return true;
		// Settings and support are consumed here without any action.
		case R.id.action_settings:
		case R.id.action_support:
			return true;
		default:

			return super.onOptionsItemSelected(item);
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		// Dismissing on pause keeps the dialog from outliving the screen's window; the field is
		// cleared so the next pause does not dismiss it twice.
		if(progressDialog != null) {
			progressDialog.dismiss();
		}
		progressDialog = null;
	}
	
	@Override
	protected void onPostResume() {
		super.onPostResume();
		SpLogger.logDebug(this, "called");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		SpLogger.logDebug(this, "DebugU: ------rating OnRESUME-----");
	}

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        SpLogger.logDebug(this, "DebugU: ------EndRideRatingActivity onSaveInstance-----");

        // instance state is only saved on API level 11 and below
        if (AppConfig.sdkVersion <= 11)
        {
            super.onSaveInstanceState(outState);
        }
    }
}
