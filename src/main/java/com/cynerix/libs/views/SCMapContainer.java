/*
 * Reports touch gestures on a RelativeLayout to a ConfirmCallback and still passes every event on
 * unchanged. A press records its time, a move more than 10 ms after the press calls confirm, and a
 * release calls cancel.
 */
package com.cynerix.libs.views;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import com.cynerix.libs.views.callbacks.ConfirmCallback;

public class SCMapContainer extends RelativeLayout {

    /**
     * Set through setMapTouchListener and called on every up and on late moves, so it must be set
     * before touches arrive.
     */
    private ConfirmCallback mapTouchListener;
    /**
     * Uptime in milliseconds of the most recent down; 0 before any press.
     */
    private long lastDownTime = 0;

    public SCMapContainer(Context context) {
	super(context);
    }

    public SCMapContainer(Context context, AttributeSet attrs) {
	super(context, attrs);
    }

    public SCMapContainer(Context context, AttributeSet attrs, int defStyle) {
	super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

	// The action is compared without masking, so secondary-pointer down and up events match no
	// case.
	switch (ev.getAction()) {
	case MotionEvent.ACTION_DOWN:
	    lastDownTime = SystemClock.uptimeMillis();
	    break;

	case MotionEvent.ACTION_UP:
	    mapTouchListener.cancel();
	    break;

	case MotionEvent.ACTION_MOVE:

	    // a move more than 10 ms after the press counts as dragging the map
	    if (SystemClock.uptimeMillis() - lastDownTime > 10) {
		// Example: down at 1000 ms, a move at 1008 gives 8 and no call, a move at 1015 gives 15
		// and confirms; each later move in the gesture confirms again.
		mapTouchListener.confirm();
	    }

	    break;
	}

	return super.dispatchTouchEvent(ev);
    }

    public void setMapTouchListener(ConfirmCallback listener) {

	mapTouchListener = listener;
    }

}
