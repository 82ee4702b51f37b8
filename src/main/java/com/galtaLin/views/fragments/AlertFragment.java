/*
 * Shows one alert dialog whose layout, texts and buttons depend on the inherited alertType. The
 * host activity must implement AddCardFragmentListener2: onAttach stores it, and the click
 * listeners use it to report choices back. createDialog inflates a layout and binds its views,
 * then configureAlert picks the branch for the type, sets the texts and attaches listeners.
 * Several types register a "FINISH_ALERT" receiver, and onDismiss unregisters it for those same
 * types. The static alertShown flag is shared by all instances.
 */
package com.galtaLin.views.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.f.util.SpLogger;
import com.cynerix.libs.events.EventType;
import com.cynerix.libs.views.BaseDialogFragment;
import com.cynerix.libs.views.SCButton;
import com.cynerix.libs.views.SCTextView;
import com.galtaLin.R;
import com.galtaLin.data.CancelDialogState;
import com.galtaLin.data.Driver;
import com.galtaLin.data.DynamicData;
import com.galtaLin.data.InviteStrings;
import com.galtaLin.init.ActivityLauncher;
import com.galtaLin.manager.ManagerHolder;
import com.galtaLin.views.fragments.listeners.AddCardFragmentListener2;
import org.json.JSONException;

public final class AlertFragment extends BaseDialogFragment
{
	/**
	 * Static, so it is shared by every instance; createDialog sets it once a native alert layout
	 * has been built.
	 */
	private static boolean	alertShown	= false;

	/**
	 * Null until registerFinishReceiver runs, which unregisterFinishReceiver checks before
	 * unregistering.
	 */
	private BroadcastReceiver finishReceiver;

	public static boolean	verboseLogging	= false;

	/**
	 * Only the requestId constructor sets this; JoinRideOnePersonListener passes it to joinRide.
	 */
	int requestId;

	private ImageView alertIcon;

	/**
	 * Assigned in onAttach to the host activity; listeners call host callbacks through this field,
	 * so it must be set before any button is clicked.
	 */
	AddCardFragmentListener2 addCardListener;
	private SCTextView     dividerView;
	private SCButton       singleButton;
	private SCButton       leftButton;
	private SCButton       rightButton;
	private SCTextView     titleView;
	private SCTextView     bodyView;
	/**
	 * Image-style right button that only the NO_CREDIT_CARDS layout binds; for that type
	 * rightButton and singleButton stay null.
	 */
	private ImageView      rightButtonView;

	/**
	 * Only the five-argument constructor overwrites these, so other types keep empty strings;
	 * createDialog treats empty strings as missing input.
	 */
	private String titleText      = "";
	private String bodyText       = "";
	private String primaryButtonText      = "";
	private String secondaryButtonText      = "";

	/**
	 * Cleared in createDialog when the texts are missing; the ACKNOWLEDGE_ALERT and
	 * VALIDATE_SIGNUP_INFO branches dismiss when it is false.
	 */
	private boolean inputsValid = true;

	/**
	 * Set only by the ACCEPT_NEW_TERMS branch of configureAlert; createDialog tests it with
	 * alertShown before configureAlert runs.
	 */
	private boolean termsAccepted = false;

	/**
	 * Read only by the DRIVER_PROFILE layout, which dereferences it, so that type needs the Driver
	 * constructor.
	 */
	Driver driverInfo;

	/**
	 * Created for the two native alert layouts; it stays null for the other layouts.
	 */
	ActivityLauncher eventTracker = null;

	public AlertFragment() {}

	/**
	 * Each typed constructor stores the type in the inherited alertType, which createDialog,
	 * configureAlert and onDismiss all branch on.
	 */
	public AlertFragment(EventType mode, int requestId)
	{
		super();
		alertType = mode;
		this.requestId = requestId;
	}

	public AlertFragment(EventType mode, Driver driverInfo)
	{
		super();
		alertType = mode;
		this.driverInfo = driverInfo;
	}

	/**
	 * The caller's strings are used only by types whose branches read titleText, bodyText,
	 * primaryButtonText or secondaryButtonText.
	 */
	public AlertFragment(EventType mode, String title, String body, String primaryButton, String secondaryButton)
	{
		super();
		alertType = mode;
		titleText = title;
		bodyText = body;
		primaryButtonText = primaryButton;
		secondaryButtonText = secondaryButton;
	}

	/**
	 * Both visibility helpers touch singleButton, so they can run only after the default layout
	 * has bound it.
	 */
	private void showTwoButtons()
	{
		dividerView.setVisibility(View.VISIBLE);
		singleButton.setVisibility(View.GONE);
		leftButton.setVisibility(View.VISIBLE);
		rightButton.setVisibility(View.VISIBLE);
	}

	private void showSingleButton()
	{
		SpLogger.logDebug(this, "called");

		leftButton.setVisibility(View.GONE);
		rightButton.setVisibility(View.GONE);
		dividerView.setVisibility(View.GONE);

		singleButton.setVisibility(View.VISIBLE);
	}

	/**
	 * The icon is not hidden anywhere, so types that skip this call show whatever visibility the
	 * layout gives it.
	 */
	private void showIcon()
	{
		alertIcon.setVisibility(View.VISIBLE);
	}

	/**
	 * Registers on the host activity so that a "FINISH_ALERT" broadcast reaches
	 * FinishAlertReceiver with this fragment; each call must be matched by the unregister in
	 * onDismiss.
	 */
	private void registerFinishReceiver()
	{
		finishReceiver = new FinishAlertReceiver(this);
		IntentFilter finishFilter = new IntentFilter("FINISH_ALERT");
		getActivity().registerReceiver(finishReceiver, finishFilter);
	}

	private void unregisterFinishReceiver()
	{
		// Skips the call when the fragment is detached or when no receiver was ever created.
		if (getActivity() != null && finishReceiver != null)
		{
			getActivity().unregisterReceiver(finishReceiver);
		}
	}

	/**
	 * Needs the views bound by createDialog. Only the first matching branch runs, and a type that
	 * matches no branch keeps the inflated layout unchanged.
	 */
	private void configureAlert()
	{
		// BACK_EXIT: the right button exits and the left one ("Never mind") uses
		// DismissSevenClickListener.
		if (alertType == EventType.BACK_EXIT)
		{

			registerFinishReceiver();

			showTwoButtons();
			showIcon();

			rightButton.setOnClickListener(new CarouselPrimaryActionListener(this));
			leftButton.setOnClickListener(new DismissSevenClickListener(this));

			titleView.setText(getString(R.string.exitMessageText));
			bodyView.setText(getString(R.string.exitMessageBody));
			rightButton.setText("Exit");
			leftButton.setText("Never mind");
		}
		else if (alertType == EventType.FAIL_CONTACT_SERVER)
		{
			// FAIL_CONTACT_SERVER: the right button exits and the left one retries; createDialog
			// also makes this type non-cancelable, so the user has to pick one.
			registerFinishReceiver();

			showTwoButtons();
			showIcon();

			rightButton.setOnClickListener(new CarouselSecondaryActionListener(this));
			leftButton.setOnClickListener(new CarouselTertiaryActionListener(this));

			titleView.setText("fail to connect server");
			bodyView.setText("Do you want to retry or come back later?");
			rightButton.setText("Exit");
			leftButton.setText("Retry");
		}
		else if (alertType == EventType.CANCEL_BACKUP)
		{
			registerFinishReceiver();
			SpLogger.logDebug(this, "called");

			showTwoButtons();
			showIcon();

			// The right (OK) button cancels the request and reports both the ride and the backup
			// cancellation; the left button only dismisses.
			rightButton.setOnClickListener(new ExitBackupListener(this));
			leftButton.setOnClickListener(new CancelBackupDismissListener(this));

			titleView.setText(getString(R.string.backupCancelTitle));
			bodyView.setText(getString(R.string.backupCancelBody));
			rightButton.setText(getString(R.string.dialog_ok));
			leftButton.setText(getString(R.string.dialog_cancel));
		}
		else if (alertType == EventType.CANCEL_PASSENGER)
		{
			registerFinishReceiver();
			SpLogger.logDebug(this, "called");

			showTwoButtons();
			showIcon();

			rightButton.setOnClickListener(new CancelPassengerConfirmListener(this));
			leftButton.setOnClickListener(new CancelPassengerDismissListener(this));

			// cancelStatus is compared with the current time in whole seconds, and -1 means unset.
			// With cancelStatus 1000, a time of 1001 picks cancelReason and a time of 999 picks
			// cancelMessage; -1 always picks cancelMessage.
			boolean    cancel    = CancelDialogState.cancelStatus != -1 && System.currentTimeMillis() / 1000 > CancelDialogState.cancelStatus;
			SpLogger.logDebug(this, "cancel" + cancel + " " + System.currentTimeMillis() / 1000 + " " + CancelDialogState.cancelStatus);
			String dialogContent = cancel ? CancelDialogState.cancelReason : CancelDialogState.cancelMessage;

			titleView.setText(getString(R.string.passengerCancelTitle));
			bodyView.setText(dialogContent);
			rightButton.setText("Cancel Ride");
			leftButton.setText("Never mind");
		}
		else if (alertType == EventType.VERIFY_FACEBOOK_CONNECT)
		{
			// Uses no icon. The caller's primary text labels the right button, the left button has
			// a fixed label, and secondaryButtonText is not read.
			titleView.setText(titleText);
			bodyView.setText(bodyText);

			showTwoButtons();

			rightButton.setText(primaryButtonText);
			rightButton.setOnClickListener(new VerifyFacebookConnectListener(this));

			leftButton.setText("No thanks");
			leftButton.setOnClickListener(new DeclineFacebookListener(this));
		}
		else if (alertType == EventType.FACEBOOK_CLAIM_SUCCESS ||
				alertType == EventType.FACEBOOK_CLAIM_FAILURE ||
				alertType == EventType.SMS_CLAIM_SUCCESS ||
				alertType == EventType.SMS_CLAIM_FAILURE ||
				alertType == EventType.FACEBOOK_CONNECT_SUCCESS ||
				alertType == EventType.FACEBOOK_CONNECT_FAILURE ||
				alertType == EventType.INVITE_FAILURE ||
				alertType == EventType.CLAIM_DUPLICATE)
		{
			// These result types share a single button that only dismisses and shows the caller's
			// title, body and button text.
			showSingleButton();

			singleButton.setOnClickListener(new DismissAlertListener(this));
			titleView.setText(titleText);
			bodyView.setText(bodyText);
			singleButton.setText(primaryButtonText);
		}

		else if (alertType == EventType.POST_CREATE_ACCOUNT_NEW)
		{

			showTwoButtons();
			rightButton.setOnClickListener(new InviteFriendsListener(this));
			leftButton.setOnClickListener(new NoThanksListener(this));

			// The welcome texts come from the static fields in InviteStrings rather than from the
			// constructor strings.
			titleView.setText(InviteStrings.welcomeTitle);
			bodyView.setText(InviteStrings.welcomeMessage);
			rightButton.setText("Invite Your Friends");
			leftButton.setText("No Thanks");
		}
		else if (alertType == EventType.CANCEL_DRIVER)
		{
			registerFinishReceiver();

			showSingleButton();
			showIcon();

			// Closing dismisses first and then calls the host's onDriverCancelClosed.
			singleButton.setOnClickListener(new CloseDriverCancelListener(this));
			singleButton.setText("Close");

			// If JSONException is thrown, the remaining assignments in this block are skipped and those
			// views keep the layout text.
			try
			{
				// isNull is true both for a missing key and for a JSON null, so either case falls
				// back to the resource string.
				if (!DynamicData.locationJson.isNull("Title"))
				{
					titleView.setText(DynamicData.locationJson.getString("Title"));
				}
				else
				{
					titleView.setText(getString(R.string.driverCancelTitle));
				}

				if (!DynamicData.locationJson.isNull("Message"))
				{
					bodyView.setText(DynamicData.locationJson.getString("Message"));
				}
				else
				{
					bodyView.setText(getString(R.string.driverCancelBody));
				}
			}
			catch (JSONException e)
			{
				SpLogger.logDebug(this, "JSONException: " + e);
			}
		}
		else if (alertType == EventType.PAYMENT_BLOCK_DRIVER)
		{
			showTwoButtons();
			showIcon();

			// Only the texts of the left button come from this branch's own listener set; the
			// title and message come from blockDriverAlert when present.
			rightButton.setOnClickListener(new CarouselNoOpClickListener(this));
			rightButton.setText("Block Driver");
			leftButton.setOnClickListener(new DismissClickListener(this));
			leftButton.setText("Don't Block");

			try
			{
				if (!DynamicData.blockDriverAlert.isNull("Title"))
				{
					titleView.setText(DynamicData.blockDriverAlert.getString("Title"));
				}
				else
				{
					titleView.setText(getString(R.string.postRideBlockDriverTitle));
				}

				if (!DynamicData.blockDriverAlert.isNull("Message"))
				{
					bodyView.setText(DynamicData.blockDriverAlert.getString("Message"));
				}
				else
				{
					bodyView.setText(getString(R.string.postRideBlockDriverTitle));
				}
			}
			catch (JSONException e)
			{
				SpLogger.logDebug(this, "JSONException: " + e);
			}
		}
		else if (alertType == EventType.NO_CREDIT_CARDS)
		{
			// Never calls the button helpers, because they would touch singleButton and
			// rightButton, which this layout leaves null; the image button takes the right-hand
			// action.
			registerFinishReceiver();

			showIcon();

			leftButton.setOnClickListener(new CarouselBActionDismissListener(this));
			rightButtonView.setOnClickListener(new CarouselJActionDismissListener(this));
		}
		else if (alertType == EventType.ACKNOWLEDGE_ALERT)
		{
			// Registers before the validity check, so even an alert dismissed at once has a
			// receiver for onDismiss to unregister.
			registerFinishReceiver();
			// Configuration continues after dismiss(), so the views are still filled below.
			if (!inputsValid)
			{
				SpLogger.logDebug(this, "DebugU: acknowledge alert with invalid inputs " + titleText + "|" + bodyText + "|" + primaryButtonText);
				dismiss();
			}

			showSingleButton();

			singleButton.setOnClickListener(new DismissOnlyClickListener(this));
			titleView.setText(titleText);
			bodyView.setText(bodyText);
			singleButton.setText(primaryButtonText);
		}
		else if (alertType == EventType.VALIDATE_SIGNUP_INFO)
		{
			// Same validity check without a receiver; the primary text labels the left button and
			// the secondary text labels the right one.
			if (!inputsValid)
			{
				SpLogger.logDebug(this, "DebugU: acknowledge alert with invalid inputs " + titleText + "|" + bodyText + "|" + primaryButtonText + "|" + secondaryButtonText);
				dismiss();
			}
			showTwoButtons();

			rightButton.setOnClickListener(new CarouselNoOpTwoClickListener(this));
			leftButton.setOnClickListener(new DismissTwoClickListener(this));
			titleView.setText(titleText);
			bodyView.setText(bodyText);
			rightButton.setText(secondaryButtonText);
			leftButton.setText(primaryButtonText);
		}
		else if (alertType == EventType.VALIDATE_ZERO_PAYMENT)
		{
			// Falls back to fixed English texts instead of resource strings when zeroPaymentAlert
			// has no Title or Message.
			showTwoButtons();

			rightButton.setOnClickListener(new CarouselNoOpThreeClickListener(this));
			rightButton.setText("Confirm");
			leftButton.setOnClickListener(new DismissThreeClickListener(this));
			leftButton.setText("Change");

			try
			{
				if (!DynamicData.zeroPaymentAlert.isNull("Title"))
				{
					titleView.setText(DynamicData.zeroPaymentAlert.getString("Title"));
				}
				else
				{
					titleView.setText("$0 Full Donation?");
				}

				if (!DynamicData.zeroPaymentAlert.isNull("Message"))
				{
					bodyView.setText(DynamicData.zeroPaymentAlert.getString("Message"));
				}
				else
				{
					bodyView.setText("Your driver will receive a total of $0 for this ride.\n" + "Are you sure you'd like this to be your total donation?");
				}
			}
			catch (JSONException e)
			{
				SpLogger.logDebug(this, "JSONException: " + e);
			}
		}
		else if (alertType == EventType.ACCEPT_NEW_TERMS)
		{
			// The only place termsAccepted is set.
			termsAccepted = true;
			showTwoButtons();

			rightButton.setOnClickListener(new CarouselNoOpFourClickListener(this));
			leftButton.setOnClickListener(new ClearSelectionListener(this));
			titleView.setText("Terms of Service Updated");
			bodyView.setText("You must agree to the updated terms of service to continue");
			rightButton.setText("Agree");
			leftButton.setText("Read Terms");
		}
		else if (alertType == EventType.NO_CARS)
		{
			// NO_CARS and OUT_OF_AREA share one pattern: fixed button labels, with texts from a
			// DynamicData object and resource strings as the fallback.
			showTwoButtons();

			rightButton.setOnClickListener(new CarouselNoOpFiveClickListener(this));
			rightButton.setText("Become a Driver");
			leftButton.setOnClickListener(new DismissFourClickListener(this));
			leftButton.setText("Close");

			try
			{
				if (!DynamicData.noDriversAlert.isNull("Title"))
				{
					titleView.setText(DynamicData.noDriversAlert.getString("Title"));
				}
				else
				{
					titleView.setText(getString(R.string.noAvailableCarsTitle));
				}

				if (!DynamicData.noDriversAlert.isNull("Message"))
				{
					bodyView.setText(DynamicData.noDriversAlert.getString("Message"));
				}
				else
				{
					bodyView.setText(getString(R.string.noAvailableCarsBody));
				}
			}
			catch (JSONException e)
			{
				SpLogger.logDebug(this, "JSONException: " + e);
			}
		}
		else if (alertType == EventType.OUT_OF_AREA)
		{
			showTwoButtons();

			rightButton.setOnClickListener(new CarouselNoOpSixClickListener(this));
			rightButton.setText("Become a Driver");
			leftButton.setOnClickListener(new DismissFiveClickListener(this));
			leftButton.setText("Close");

			try
			{
				if (!DynamicData.outOfAreaAlert.isNull("Title"))
				{
					titleView.setText(DynamicData.outOfAreaAlert.getString("Title"));
				}
				else
				{
					titleView.setText(getString(R.string.outOfAreaTitle));
				}

				if (!DynamicData.outOfAreaAlert.isNull("Message"))
				{
					bodyView.setText(DynamicData.outOfAreaAlert.getString("Message"));
				}
				else
				{
					bodyView.setText(getString(R.string.outOfAreaBody));
				}
			}
			catch (JSONException e)
			{
				SpLogger.logDebug(this, "JSONException: " + e);
			}
		}
		else if (alertType == EventType.NO_DRIVER_RESPONSE)
		{
			// Shows the caller's title and body under a fixed "OK" button that dismisses.
			registerFinishReceiver();

			showIcon();

			showSingleButton();

			singleButton.setText("OK");

			singleButton.setOnClickListener(new DismissSixClickListener(this));

			titleView.setText(titleText);
			bodyView.setText(bodyText);
		}
		else if (alertType == EventType.UPDATE)
		{
			// UPDATE: all of its texts come from resources, and its single button is handled by
			// CarouselCActionDismissListener.
			registerFinishReceiver();

			showSingleButton();

			showIcon();

			singleButton.setOnClickListener(new CarouselCActionDismissListener(this));
			titleView.setText(getString(R.string.updateRequiredTitle));
			bodyView.setText(getString(R.string.updateRequiredDesc));
			singleButton.setText(getString(R.string.updateRequiredButton));
		}
	}

	/**
	 * Fails fast when the host does not implement the listener interface, so the click listeners
	 * never see a host of the wrong type.
	 */
	@Override
	public final void onAttach(Activity activity)
	{
		SpLogger.logDebug(this, "DebugU: ------AddCard onAttach-----");
		super.onAttach(activity);

		try
		{
			addCardListener = (AddCardFragmentListener2) activity;
		}
		catch (ClassCastException e)
		{
			throw new ClassCastException(activity.toString() + " must implement AddCardFragmentListener");
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	/**
	 * Order matters here: the window is created, the layout is inflated and its views bound, then
	 * configureAlert fills them in. After that, the content and window size are applied.
	 */
	@Override
	public final Dialog createDialog()
	{
		Dialog mDialog;
		// Only IN_SPLASH uses the fullscreen theme; every other type gets a default Dialog.
		if (alertType == EventType.IN_SPLASH)
		{
			mDialog = new Dialog(getActivity(), android.R.style.Theme_NoTitleBar_Fullscreen);
		}
		else
		{
			mDialog = new Dialog(getActivity());
		}
		// no title
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// A color int of 0 is fully transparent, so only the inflated layout's own background is
		// visible.
		mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

		SpLogger.logDebug(this, "mDialog Type is:" + alertType.toString());

		View mLayout;
		switch (alertType)
		{
			case DRIVER_PROFILE:
			{
				mLayout = getActivity().getLayoutInflater().inflate(R.layout.modal_activity_contact, null);
				ImageView driverPhoto = (ImageView) mLayout.findViewById(R.id.driverPhoto);
				// Needs a non-null driverInfo; the blurred vehicle image is loaded only when a
				// vehicle picture URL exists.
				ManagerHolder.getInstance().getAccount().loadImage(driverInfo.driverId, driverInfo.photoUrl, driverInfo.imageTimestamp, driverPhoto, null, false);
				if (driverInfo.vehiclePicUrl != null)
				{
					ManagerHolder.getInstance().getAccount().loadImageBlurred(driverInfo.driverId, driverInfo.vehiclePicUrl, driverInfo.imageTimestamp, (ImageView) mLayout.findViewById(R.id.blurryCar), null, false, true);
				}
				// Keeps the text before the first space, so "Ana Lee" shows "Ana"; a name with no
				// space is shown whole.
				String firstName = driverInfo.name.split(" ")[0];
				((SCTextView) mLayout.findViewById(R.id.driverInfoTitle)).setText(firstName);
				((SCTextView) mLayout.findViewById(R.id.driverInfoSubtitle)).setText(driverInfo.carColor + " " + driverInfo.carMake + " " + driverInfo.carModel);
				mLayout.findViewById(R.id.callDriverLayout).setOnClickListener(new CallDriverListener(this));

				// Group SMS is offered only when a current ride exists with groupSmsEnabled; the
				// early break skips the hiding below.
				if (ManagerHolder.getInstance().getRideManager().getCurrentRide() != null && ManagerHolder.getInstance().getRideManager().getCurrentRide().groupSmsEnabled)
				{
					SpLogger.logDebug(this, "setting up the group sms");
					mLayout.findViewById(R.id.groupSMSLayout).setVisibility(View.VISIBLE);
					mLayout.findViewById(R.id.groupSMSLayout).setOnClickListener(new PhoneMessageListener(this));
					break;
				}

				SpLogger.logDebug(this, "removing up the group sms");
				mLayout.findViewById(R.id.groupSMSLayout).setVisibility(View.GONE);
				break;
			}
			case IN_PROGRESS:
				// The progress and splash dialogs cannot be cancelled with back.
				setCancelable(false);
				mLayout = getActivity().getLayoutInflater().inflate(R.layout.actionbar_progress, null);
				break;
			case IN_SPLASH:
				setCancelable(false);
				mDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
				mLayout = getActivity().getLayoutInflater().inflate(R.layout.splash_screen, null);
				break;
			// Offers two choices: one person joins with the count "1", and the other choice is
			// handled by SendCodeAndDismissListener.
			case JOIN_RIDE:
				mLayout = getActivity().getLayoutInflater().inflate(R.layout.shareride_join_ride, null);
				mLayout.findViewById(R.id.joinRideOnePerson).setOnClickListener(new JoinRideOnePersonListener(this));
				mLayout.findViewById(R.id.joinRideTwoPersons).setOnClickListener(new SendCodeAndDismissListener(this));
				break;
			case NO_CREDIT_CARDS:
				// Binds only the views this layout has; configureAlert's NO_CREDIT_CARDS branch
				// uses no others.
				mLayout = getActivity().getLayoutInflater().inflate(R.layout.activity_alert_native_no_card, null);
				eventTracker = new ActivityLauncher();
				dividerView = (SCTextView) mLayout.findViewById(R.id.verticalDivider);
				alertIcon = (ImageView) mLayout.findViewById(R.id.alertIcon);
				titleView = (SCTextView) mLayout.findViewById(R.id.alertTitle);
				bodyView = (SCTextView) mLayout.findViewById(R.id.alertBody);
				leftButton = (SCButton) mLayout.findViewById(R.id.leftButton);
				rightButtonView = (ImageView) mLayout.findViewById(R.id.rightButton);
				SpLogger.logDebug(this, "DebugU: alert created w" + alertType);

				// dismiss() is called here but createDialog keeps going and still returns the
				// built dialog.
				if (alertShown && termsAccepted)
				{
					dismiss();
				}

				// && binds tighter than ||, so the input is invalid when both title and body are
				// empty, or whenever the primary text is empty. Title "Hi" with body "" and
				// primary "" is invalid; title "" with body "x" and primary "OK" is valid.
				if (titleText.equals("") && bodyText.equals("") || primaryButtonText.equals(""))
				{
					inputsValid = false;
				}

				// Set before configureAlert runs, so later instances see the flag already true.
				alertShown = true;

				configureAlert();
				break;
			default:
				// Every type without its own case, including all the configureAlert types except
				// NO_CREDIT_CARDS, uses this layout.
				mLayout = getActivity().getLayoutInflater().inflate(R.layout.activity_alert_native, null);
				if (alertType == EventType.FAIL_CONTACT_SERVER)
				{
					setCancelable(false);
				}

				eventTracker = new ActivityLauncher();
				dividerView = (SCTextView) mLayout.findViewById(R.id.verticalDivider);
				alertIcon = (ImageView) mLayout.findViewById(R.id.alertIcon);
				titleView = (SCTextView) mLayout.findViewById(R.id.alertTitle);
				bodyView = (SCTextView) mLayout.findViewById(R.id.alertBody);
				singleButton = (SCButton) mLayout.findViewById(R.id.singleButton);
				leftButton = (SCButton) mLayout.findViewById(R.id.leftButton);
				rightButton = (SCButton) mLayout.findViewById(R.id.rightButton);
				SpLogger.logDebug(this, "DebugU: alert created w" + alertType);

				if (alertShown && termsAccepted)
				{
					dismiss();
				}

				if (titleText.equals("") && bodyText.equals("") || primaryButtonText.equals(""))
				{
					inputsValid = false;
				}

				alertShown = true;

				configureAlert();

				SpLogger.logDebug(this, "Default called");

				break;
		}

		// Touching outside closes no dialog, except JOIN_RIDE, which turns it back on below.
		mDialog.setCanceledOnTouchOutside(false);

		mDialog.setContentView(mLayout);

		// Progress and splash fill the screen; the other dialogs span the width and size to their
		// content.
		if (alertType.equals(EventType.IN_PROGRESS) || alertType.equals(EventType.IN_SPLASH))
		{
			mDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		}
		else
		{
			SpLogger.logDebug(this, "called");
			mDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		}

		if (alertType.equals(EventType.JOIN_RIDE))
		{
			mDialog.setCanceledOnTouchOutside(true);
		}

		return mDialog;
	}

	@Override
	public final void onDestroyView()
	{
		// Clear the dismiss message so a retained dialog is not dismissed when its view is destroyed
		if (getDialog() != null && getRetainInstance())
		{
			getDialog().setDismissMessage(null);
		}
		super.onDestroyView();
	}

	/**
	 * Unregisters for exactly the nine types whose configureAlert branch registered a receiver;
	 * the other types never created one.
	 */
	@Override
	public final void onDismiss(DialogInterface dialog)
	{
		super.onDismiss(dialog);
		if (alertType == EventType.BACK_EXIT)
		{
			unregisterFinishReceiver();
		}
		else if (alertType == EventType.FAIL_CONTACT_SERVER)
		{
			unregisterFinishReceiver();
		}
		else if (alertType == EventType.CANCEL_BACKUP)
		{
			unregisterFinishReceiver();
		}
		else if (alertType == EventType.CANCEL_PASSENGER)
		{
			unregisterFinishReceiver();
		}
		else if (alertType == EventType.CANCEL_DRIVER)
		{
			unregisterFinishReceiver();
		}
		else if (alertType == EventType.NO_CREDIT_CARDS)
		{
			unregisterFinishReceiver();
		}
		else if (alertType == EventType.ACKNOWLEDGE_ALERT)
		{
			unregisterFinishReceiver();
		}
		else if (alertType == EventType.NO_DRIVER_RESPONSE)
		{
			unregisterFinishReceiver();
		}
		else if (alertType == EventType.UPDATE)
		{
			unregisterFinishReceiver();
		}
	}
}
