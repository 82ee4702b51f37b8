/*
 * Gives a Button a typeface loaded from an app asset, caching loaded typefaces in the shared
 * SidecarApplication.dataMap under their asset path. The two- and three-argument constructors
 * first apply the default light font through setFont, then applyFontAttributes reads the layout
 * attributes and, when entry 0 is present, applies that typeface as well. Because the attribute
 * step runs second, a font named in the layout replaces the default. Both paths look in the map
 * before loading, so a path already stored there is not read from assets again.
 */
package com.cynerix.libs.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;
import com.cynerix.libs.EventConstants;
import com.cynerix.libs.SidecarApplication;
import com.cynerix.libs.Styleables;
import com.cynerix.libs.util.DebugLog;

/**
 * Button that applies the default font and an optional font asset given in
 * the layout attributes.
 */
public class SCButton extends Button {

    /**
     * Built from code with no attributes, so no font is set here and the widget keeps its normal
     * typeface.
     */
    public SCButton(Context context) {
	super(context);
    }

    public SCButton(Context context, AttributeSet attrs) {
	super(context, attrs);
	setFont("fonts/" + EventConstants.robotoLightFontFile);
	applyFontAttributes(context.obtainStyledAttributes(attrs,
		Styleables.TextView));
    }

    public SCButton(Context context, AttributeSet attrs, int defStyle) {
	super(context, attrs, defStyle);
	setFont("fonts/" + EventConstants.robotoLightFontFile);
	applyFontAttributes(context.obtainStyledAttributes(attrs,
		Styleables.TextView));
    }

    /**
     * Visits only the attributes actually given in the layout; the array is recycled at the end
     * and must not be read after this returns.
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
		    DebugLog.logError(this, e.getLocalizedMessage());
		    break;
		}
		break;
	    }
	}
	// Hands the array back to the framework; this must stay after the last read.
	a.recycle();
    }

    public void setFont(String fontName) {

	try {
	    DebugLog.logDebug(this,
		    "Found the font changes request:" + fontName);
	    // On a miss the typeface is loaded and stored; on a hit the stored object is cast back to
	    // Typeface and reused.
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

	    // Redraw and re-measure, because a new typeface can change the text's width and height.
	    invalidate();
	    requestLayout();

	} catch (RuntimeException e) {
	    DebugLog.logError(this, e.getLocalizedMessage());
	}
    }
}
