package com.galtaLin;

import android.view.View;

import com.f.util.SpLogger;

import d.b.a_2;
import d.b.b_2;
import d.b.c_2;

/**
 * Same dispatch as AlertActionListener. Only the debug log tag differs, so failures from the two
 * buttons can be told apart in logs.
 */
final class AlertSecondActionListener implements View.OnClickListener {

	final AlertActivityNative activity;
	final c_2 params;

	AlertSecondActionListener(AlertActivityNative alertactivity, c_2 jsonobject) {
		activity = alertactivity;
		params = jsonobject;
	}

	@Override
	public final void onClick(View view) {
		try {
			String actionName = params.h("Action");
			a_2 actionParams = params.e("ActionParameters");
			AlertActivityNative.dispatchAction(activity, actionName, actionParams);
		} catch (b_2 j2e) {
			SpLogger.logDebug(this, "DebugU: loadDynamicDialog j2e" + j2e);
		}
	}
}
