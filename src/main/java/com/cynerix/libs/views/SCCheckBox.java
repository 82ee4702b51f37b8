/*
 * Gives a CheckBox a typeface read from app assets, reusing typefaces that are cached by asset
 * path in the shared SidecarApplication.dataMap. Layout inflation sets the default light font
 * first and then lets applyFontAttributes apply a font named in attribute entry 0, so the layout
 * value wins. A typeface is loaded only when its path is missing from the map, and each new one is
 * stored there for other views.
 */
package com.cynerix.libs.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.CheckBox;
import com.cynerix.libs.EventConstants;
import com.cynerix.libs.SidecarApplication;
import com.cynerix.libs.Styleables;
import com.cynerix.libs.util.DebugLog;

public class SCCheckBox extends CheckBox {

    public SCCheckBox(Context context) {
	super(context);
	// DebugLog.silence is called here and in the two-argument constructor but not in the
	// three-argument one.
	DebugLog.silence(this);
    }

    public SCCheckBox(Context context, AttributeSet attrs) {
	super(context, attrs);

	DebugLog.silence(this);
	setFont("fonts/" + EventConstants.robotoLightFontFile);
	applyFontAttributes(context.obtainStyledAttributes(attrs,
		Styleables.TextView));
    }

    /**
     * Unlike the two-argument constructor, this path does not call DebugLog.silence before setting
     * fonts.
     */
    public SCCheckBox(Context context, AttributeSet attrs, int defStyle) {
	super(context, attrs, defStyle);
	setFont("fonts/" + EventConstants.robotoLightFontFile);
	applyFontAttributes(context.obtainStyledAttributes(attrs,
		Styleables.TextView));
    }

    /**
     * Runs after the default font is set, so a matching attribute overrides it; the typed array is
     * recycled when the loop ends.
     */
    private void applyFontAttributes(TypedArray a) {
	final int N = a.getIndexCount();
	DebugLog.logDebug(this, "read attributes:" + N);

	for (int i = 0; i < N; i++) {
	    int attr = a.getIndex(i);
	    switch (attr) {
	    // font attribute: asset path of the typeface
	    case 0:
		try {
		    DebugLog.logDebug(this,
			    "Found the font changes request:"
				    + a.getString(attr));
		    // The cached value and a fresh load both come from the same attribute string, so the
		    // cache key matches the asset path.
		    if (SidecarApplication.dataMap.get(a.getString(attr)) == null) {
			Typeface font = Typeface.createFromAsset(
				getResources().getAssets(), a.getString(attr));
			if (font != null) {
			    SidecarApplication.dataMap.put(a.getString(attr),
				    font);
			    setTypeface(font);
			    DebugLog.logDebug(this, "Found the font changed:"
				    + a.getString(attr));
			}
		    } else {
			setTypeface((Typeface) SidecarApplication.dataMap
				.get(a.getString(attr)));
		    }
		} catch (RuntimeException e) {
		    // The error is logged and the switch exits; later attributes are still processed and
		    // the earlier typeface stays.
		    DebugLog.logError(this, e.getLocalizedMessage());
		    break;
		}
		break;
	    }
	}
	// Returns the array to the framework pool; no reads may follow.
	a.recycle();
    }

    public void setFont(String fontName) {

	try {
	    DebugLog.logDebug(this,
		    "Found the font changes request:" + fontName);
	    if (SidecarApplication.dataMap.get(fontName) == null) {
		Typeface font = Typeface.createFromAsset(getResources()
			.getAssets(), fontName);
		if (font != null) {
		    SidecarApplication.dataMap.put(fontName, font);
		    setTypeface(font);
		    DebugLog.logDebug(this, "Found the font changed:"
			    + fontName);
		}
	    } else {
		setTypeface((Typeface) SidecarApplication.dataMap.get(fontName));
	    }

	    // Forces a redraw and a new layout pass, since glyph sizes can differ between typefaces.
	    invalidate();
	    requestLayout();

	} catch (RuntimeException e) {
	    DebugLog.logError(this, e.getLocalizedMessage());
	}
    }
}
