package com.cynerix.libs.views;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.cynerix.libs.events.EventType;

/**
 * A dialog fragment for one kind of alert. Subclasses build the dialog in createDialog; the host
 * shows it under dialogTag.
 */
public abstract class BaseDialogFragment extends DialogFragment {

	public EventType alertType;

	public String dialogTag;

	public abstract Dialog createDialog();

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return createDialog();
	}

	/**
	 * Closes the alert; with allowStateLoss the removal may be lost if the host's state is
	 * already saved.
	 */
	public void dismissAlert(boolean allowStateLoss) {
		if (allowStateLoss) {
			dismissAllowingStateLoss();
		} else {
			dismiss();
		}
	}
}
