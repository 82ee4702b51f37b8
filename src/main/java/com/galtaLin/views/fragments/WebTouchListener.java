/*
 * Gives the view focus on a touch down or up when it lacks focus, and returns false every time so
 * the WebView still handles the touch itself.
 */
package com.galtaLin.views.fragments;

import android.view.MotionEvent;
import android.view.View;

final class WebTouchListener implements View.OnTouchListener {
		final TermsFragment fragment;

		WebTouchListener(TermsFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public final boolean onTouch(View v, MotionEvent event) {
			boolean result = false;
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_UP:
				if (!v.hasFocus()) {
					v.requestFocus();
				}
				break;
			}
			return result;
		}
	}
