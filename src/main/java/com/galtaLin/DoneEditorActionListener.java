/*
 * Editor action handler for the rating screen's text field. On the Enter key or the IME Done
 * action, it hides the soft keyboard and shows the submit button if any of the four reason
 * checkboxes is checked. It returns true to consume those actions; any other action returns false
 * so the default handling runs.
 */
package com.galtaLin;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import com.f.util.SpLogger;

final class DoneEditorActionListener implements TextView.OnEditorActionListener {
    private final EndRideRatingActivity activity;

    DoneEditorActionListener(EndRideRatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        SpLogger.logDebug(this, "onEditorAction: " + actionId);

        // event is null when the action comes from the soft keyboard
        if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                || (actionId == EditorInfo.IME_ACTION_DONE)) {
            SpLogger.logDebug(this, "WE done!");
            InputMethodManager imm = (InputMethodManager) v
                    .getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
            // Flag 0 hides the keyboard unconditionally, using the field's window token.
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

            // show the button
            if ( (activity.optionTopCheckbox.isChecked()) || (activity.optionMiddleCheckbox.isChecked())
                    || (activity.optionBottomCheckbox.isChecked()) || (activity.optionExtraCheckbox.isChecked())) {
                // With nothing checked, the button keeps its current visibility; this path never
                // hides it.
                activity.submitRatingButton.setVisibility(View.VISIBLE);
            }
            // Returning true stops the editor from acting further on this Done or Enter.
            return true;
        }
        return false;
    }
}
