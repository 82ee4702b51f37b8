/*
 * Dialog fragment that builds its dialog from an AlertMessage, choosing the layout by the
 * message's name. Set names get a custom two-button or one-button layout, filled by the bind
 * helpers. Cancellation names get a native-style alert with one Ok button, and any other name gets
 * a standard AlertDialog with up to three buttons. Button handlers in this package read the
 * package fields mCommand, listener and phoneNumber. Building the dialog also wakes the screen
 * briefly and lets the host window show over the lock screen.
 */
package com.cynerix.libs.views;

import android.app.Activity;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import com.f.util.SpLogger;
import com.cynerix.libs.DrawableIds;
import com.cynerix.libs.LayoutIds;
import com.cynerix.libs.StringIds;
import com.cynerix.libs.ViewIds;
import com.cynerix.libs.dialog.AlertMessage;
import com.cynerix.libs.util.DebugLog;
import com.cynerix.libs.util.StringUtils;
import com.cynerix.libs.views.callbacks.DialogCallback;

public final class ServerNotificationDialog extends DialogFragment {

	/**
	 * Acquired with a 10000 ms timeout in onCreateDialog, after which the system releases it on
	 * its own.
	 */
	private WakeLock wakeLock;
	private String blankText = "";

	/**
	 * CallClickListener sends this as the phoneNo extra; it starts empty, and only outside code
	 * can change it.
	 */
	public String phoneNumber = "";

	/**
	 * Drives the layout choice and button setup; only the one-argument constructor sets it, so a
	 * fragment made by the no-argument constructor has it null.
	 */
	AlertMessage mCommand;
	/**
	 * Host activity cast to DialogCallback in onAttach; null before attachment, which is why most
	 * handlers check it.
	 */
	DialogCallback listener;

	/**
	 * Fragments re-created by the framework use this constructor, which leaves mCommand null.
	 */
	public ServerNotificationDialog() {

	}

	public ServerNotificationDialog(AlertMessage mCommand2) {
		this.mCommand = mCommand2;

	}

	/**
	 * Fills the two-button layout: an empty title or body hides its view instead of leaving a
	 * blank gap. The left button broadcasts phoneNumber and the right one calls hideLoading.
	 */
	private void bindTwoButtonLayout(View layoutView) {
		SpLogger.logDebug(this, "called");

		if (!StringUtils.isEmpty(mCommand.title)) {
			((TextView) layoutView.findViewById(ViewIds.title))
					.setText(mCommand.title);
		} else {
			((TextView) layoutView.findViewById(ViewIds.title))
					.setVisibility(View.GONE);
		}
		if (!StringUtils.isEmpty(mCommand.body)) {
			((TextView) layoutView.findViewById(ViewIds.body))
					.setText(mCommand.body);
		} else {
			((TextView) layoutView.findViewById(ViewIds.body))
					.setVisibility(View.GONE);
		}

		((Button) layoutView.findViewById(ViewIds.button_left))
				.setOnClickListener(new CallClickListener(this));

		((Button) layoutView.findViewById(ViewIds.button_right))
				.setOnClickListener(new ConfirmClickListener(this));

	}

	/**
	 * Fills the one-button layout for driver messages. With showDismiss true, it sets the button's
	 * text to the arriving string and the image to sr_arriving. With false, only the image changes
	 * to sr_selected and the button keeps its layout text.
	 */
	private void bindDriverArrivingLayout(View layoutView, boolean showDismiss) {
		SpLogger.logDebug(this, "called");
		((TextView) layoutView.findViewById(ViewIds.footNote))
				.setVisibility(View.GONE);
		if (showDismiss) {
			((TextView) layoutView.findViewById(ViewIds.mbutton))
					.setText(getActivity()
							.getResources()
							.getString(
									StringIds.nux_hd_notification_button_driving_arriving));
			((ImageView) layoutView.findViewById(ViewIds.one_button_bg))
					.setImageResource(DrawableIds.sr_arriving);
		} else {
			((ImageView) layoutView.findViewById(ViewIds.one_button_bg))
					.setImageResource(DrawableIds.sr_selected);
		}

		if (!StringUtils.isEmpty(mCommand.title)) {
			SpLogger.logDebug(this, "mCommand.mTitle" + mCommand.title);
			((TextView) layoutView.findViewById(ViewIds.title))
					.setText(mCommand.title);
		} else {
			((TextView) layoutView.findViewById(ViewIds.title))
					.setVisibility(View.GONE);
		}
		if (!StringUtils.isEmpty(mCommand.body)) {
			((TextView) layoutView.findViewById(ViewIds.body))
					.setText(mCommand.body);
		} else {
			((TextView) layoutView.findViewById(ViewIds.body))
					.setVisibility(View.GONE);
		}
		// Visibility is set both ways because the view may have been hidden above.
		if (!StringUtils.isEmpty(mCommand.footnote)) {
			SpLogger.logDebug(this, "footnoot is :" + mCommand.footnote);

			((TextView) layoutView.findViewById(ViewIds.footNote))
					.setText(mCommand.footnote);
			((TextView) layoutView.findViewById(ViewIds.footNote))
					.setVisibility(View.VISIBLE);
		} else {
			((TextView) layoutView.findViewById(ViewIds.footNote))
					.setVisibility(View.GONE);
		}

		((Button) layoutView.findViewById(ViewIds.mbutton))
				.setOnClickListener(new DismissClickListener(this));
	}

	/**
	 * Same title, body and footnote binding as the driver layout, but always with the sr_intro
	 * image. Its button asks the host to dismiss rather than to hide loading.
	 */
	private void bindOneButtonLayout(View layoutView) {
		SpLogger.logDebug(this, "called");
		if (!StringUtils.isEmpty(mCommand.title)) {
			SpLogger.logDebug(this, "mCommand.mTitle" + mCommand.title);
			((TextView) layoutView.findViewById(ViewIds.title))
					.setText(mCommand.title);
		} else {
			((TextView) layoutView.findViewById(ViewIds.title))
					.setVisibility(View.GONE);
		}
		if (!StringUtils.isEmpty(mCommand.body)) {
			((TextView) layoutView.findViewById(ViewIds.body))
					.setText(mCommand.body);
		} else {
			((TextView) layoutView.findViewById(ViewIds.body))
					.setVisibility(View.GONE);
		}
		if (!StringUtils.isEmpty(mCommand.footnote)) {

			((TextView) layoutView.findViewById(ViewIds.footNote))
					.setText(mCommand.footnote);
			((TextView) layoutView.findViewById(ViewIds.footNote))
					.setVisibility(View.VISIBLE);
		} else {
			((TextView) layoutView.findViewById(ViewIds.footNote))
					.setVisibility(View.GONE);
		}

		((ImageView) layoutView.findViewById(ViewIds.one_button_bg))
				.setImageResource(DrawableIds.sr_intro);
		((Button) layoutView.findViewById(ViewIds.mbutton))
				.setOnClickListener(new RetryClickListener(this));

	}

	@Override
	public void onAttach(Activity activity) {
		DebugLog.logDebug(this, "called");
		super.onAttach(activity);
		try {
			listener = (DialogCallback) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement AddCardFragmentListener");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		// Use the Builder class for convenient dialog construction
		Builder builder = new Builder(getActivity());

		// Every custom branch puts its layout into this plain Dialog; only the last branch
		// replaces it with the builder's AlertDialog. If the try block throws first, this empty
		// Dialog is what gets returned.
		Dialog dialog = new Dialog(getActivity());
		// A null mCommand or name throws NullPointerException at the first equals; the catch below
		// swallows it, and the method goes on to the wake lock and window setup.
		try {
			// Name to layout: riderBJoinsYou and youJoinRiderA get two buttons.
			// firstTimeSeeingShareableRide and firstShareableRide get the intro one-button layout.
			// bookedShareableRide gets the driver layout with showDismiss false, and both
			// driverArrivingSoon names get it with true.
			if (mCommand.name.equals("riderBJoinsYou")) {
				SpLogger.logDebug(this, "create custom dialog called");
				LayoutInflater inflater = getActivity().getLayoutInflater();
				View layoutView = inflater.inflate(
						LayoutIds.nux_two_buttons_server_notification_dialog,
						null);
				bindTwoButtonLayout(layoutView);
				dialog.setContentView(layoutView);

			} else if (mCommand.name.equals("firstTimeSeeingShareableRide")) {

				SpLogger.logDebug(this, "create custom dialog called");
				LayoutInflater inflater = getActivity().getLayoutInflater();
				View layoutView = inflater.inflate(
						LayoutIds.nux_one_button_server_notification_dialog,
						null);
				bindOneButtonLayout(layoutView);
				dialog.setContentView(layoutView);

			} else if (mCommand.name.equals("firstShareableRide")) {

				SpLogger.logDebug(this, "create custom dialog called");
				LayoutInflater inflater = getActivity().getLayoutInflater();
				View layoutView = inflater.inflate(
						LayoutIds.nux_one_button_server_notification_dialog,
						null);
				bindOneButtonLayout(layoutView);
				dialog.setContentView(layoutView);

			} else if (mCommand.name.equals("bookedShareableRide")) {
				SpLogger.logDebug(this, "create custom dialog called");
				LayoutInflater inflater = getActivity().getLayoutInflater();
				View layoutView = inflater.inflate(
						LayoutIds.nux_one_button_server_notification_dialog,
						null);
				bindDriverArrivingLayout(layoutView, false);
				dialog.setContentView(layoutView);

			} else if (mCommand.name.equals("driverArrivingSoon")
					|| mCommand.name.equals("driverArrivingSoonShared")) {
				SpLogger.logDebug(this, "create custom dialog called");
				LayoutInflater inflater = getActivity().getLayoutInflater();
				View layoutView = inflater.inflate(
						LayoutIds.nux_one_button_server_notification_dialog,
						null);
				bindDriverArrivingLayout(layoutView, true);
				dialog.setContentView(layoutView);

			} else if (mCommand.name.equals("youJoinRiderA")) {

				SpLogger.logDebug(this, "create custom dialog called");
				LayoutInflater inflater = getActivity().getLayoutInflater();
				View layoutView = inflater.inflate(
						LayoutIds.nux_two_buttons_server_notification_dialog,
						null);
				bindTwoButtonLayout(layoutView);
				dialog.setContentView(layoutView);

			} else if (mCommand.name.equals("riderBCancels")
					|| mCommand.name.equals("driverCancelsRiderB")) {

				// Both cancellation names share the native alert layout with its icon made
				// visible.
				LayoutInflater inflater = getActivity().getLayoutInflater();
				View layoutView = inflater.inflate(
						LayoutIds.activity_alert_native, null);
				ImageView imageView = (ImageView) layoutView
						.findViewById(ViewIds.alertIcon);
				imageView.setVisibility(View.VISIBLE);

				if (!StringUtils.isEmpty(mCommand.title)) {
					SpLogger.logDebug(this, "mCommand.mTitle" + mCommand.title);
					((TextView) layoutView.findViewById(ViewIds.alertTitle))
							.setText(mCommand.title);
				} else {
					((TextView) layoutView.findViewById(ViewIds.alertTitle))
							.setVisibility(View.GONE);
				}
				if (!StringUtils.isEmpty(mCommand.body)) {
					((TextView) layoutView.findViewById(ViewIds.alertBody))
							.setText(mCommand.body);
				} else {
					((TextView) layoutView.findViewById(ViewIds.alertBody))
							.setVisibility(View.GONE);
				}
				SCButton singleButton = (SCButton) layoutView
						.findViewById(ViewIds.singleButton);
				SCButton leftButton = (SCButton) layoutView
						.findViewById(ViewIds.leftButton);
				SCButton rightButton = (SCButton) layoutView
						.findViewById(ViewIds.rightButton);
				TextView verticalDivider = (TextView) layoutView
						.findViewById(ViewIds.verticalDivider);
				// Only the single centred button stays; the side buttons and the divider between
				// them are hidden.
				verticalDivider.setVisibility(View.GONE);
				singleButton.setVisibility(View.VISIBLE);
				singleButton.setText("Ok");
				leftButton.setVisibility(View.GONE);
				rightButton.setVisibility(View.GONE);
				// Ok only hides loading; the dialog itself stays until something else dismisses
				// it.
				singleButton.setOnClickListener(new CloseClickListener(this));
				dialog.setContentView(layoutView);

			}

			else {
				// Set the dialog title
				SpLogger.logDebug(this,
						"create native dialog called event:" + mCommand.name);
				SpLogger.logDebug(this,
						"create native dialog called:" + mCommand.title);
				// Any name not matched above lands here, with the message's own title, body and
				// buttons.
				builder.setTitle(mCommand.title)
						.setMessage(mCommand.body);

				// Buttons map by index, 0 to negative, 1 to neutral and 2 to positive, and each
				// listener reads that same index. With two entries only negative and neutral
				// appear, and entries past index 2 are never shown.
				if (mCommand.buttons.size() > 0) {

					builder.setNegativeButton(mCommand.buttons.get(0).name,
							new NegativeButtonListener(this));

				}
				if (mCommand.buttons.size() >= 2) {

					builder.setNeutralButton(mCommand.buttons.get(1).name,

					new NeutralButtonListener(this));

				}
				if (mCommand.buttons.size() >= 3) {

					builder.setPositiveButton(mCommand.buttons.get(2).name,

					new PositiveButtonListener(this));

				}

				// Only this branch turns off fragment cancelation, so the back key can still
				// dismiss the custom layouts but not the native alert.
				setCancelable(false);
				dialog = builder.create();
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

			}

		} catch (NullPointerException e) {
			SpLogger.logDebug(this, "The NullPointerException is:" + e);
		}
		// Runs after the try even if it failed, so each dialog built turns the screen on brightly,
		// and the 10000 ms timeout releases it after ten seconds.
		PowerManager pm = (PowerManager) getActivity().getApplicationContext()
				.getSystemService(Context.POWER_SERVICE);
		wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
				| PowerManager.ACQUIRE_CAUSES_WAKEUP, "TAG");
		wakeLock.acquire(10000);
		// These flags go on the activity's window rather than the dialog's.
		getActivity().getWindow().addFlags(LayoutParams.FLAG_DISMISS_KEYGUARD);
		getActivity().getWindow().addFlags(LayoutParams.FLAG_SHOW_WHEN_LOCKED);

		// A transparent background drops the default dialog frame, so the custom layouts draw
		// their own.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// The null checks cover a failed try above. For example, riderBCancels spans the full
		// width, while every other name wraps its content.
		if (mCommand != null && mCommand.name != null
				&& (mCommand.name.equals("riderBCancels")
				|| mCommand.name.equals("driverCancelsRiderB"))) {
			dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
		}
		// Outside touches never close the dialog in any branch.
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {

		super.onDismiss(dialog);
		if (listener != null) {
			listener.hideLoading();
		}

	}
}
