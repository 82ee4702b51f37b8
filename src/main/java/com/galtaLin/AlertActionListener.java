package com.galtaLin;

import android.view.View;

import com.f.util.SpLogger;

import d.b.a_2;
import d.b.b_2;
import d.b.c_2;

/**
 * Click handler that dispatches the action named in its parameters. If reading "Action" or
 * "ActionParameters" throws b_2, the click is only logged.
 */
final class AlertActionListener implements View.OnClickListener {
	final AlertActivityNative activity;
	final c_2 params;

	AlertActionListener(AlertActivityNative alertactivity, c_2 jsonobject) {
		activity = alertactivity;
		params = jsonobject;
	}

	@Override
	public final void onClick(View view) {
		try {
			String actionName = params.h("Action");
			a_2 actionParams = params.e("ActionParameters");
			AlertActivityNative.dispatchAction(activity, actionName, actionParams);
		} catch (b_2 j1e) {
			SpLogger.logDebug(this, "DebugU: loadDynamicDialog j1e" + j1e);
		}
	}
}
