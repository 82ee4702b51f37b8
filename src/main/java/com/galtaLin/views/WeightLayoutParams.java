/*
 * Holds margin layout parameters that are read from XML or copied from other parameter objects.
 * The attribute constructor gets its margins through the superclass, and it obtains the
 * layout_weight styled attributes and then recycles them.
 */
package com.galtaLin.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class WeightLayoutParams extends ViewGroup.MarginLayoutParams {
	private static final int[] WEIGHT_ATTRS = { android.R.attr.layout_weight };
	
	boolean weightSet;
	boolean fixedSize;
	
	/**
	 * The no-argument form sets both dimensions to MATCH_PARENT and leaves every margin at zero.
	 */
	public WeightLayoutParams() {
		super(MATCH_PARENT, MATCH_PARENT);
	}
	
	public WeightLayoutParams(Context c, AttributeSet attr) {
		super(c, attr);
		
		TypedArray attributes = c.obtainStyledAttributes(attr, WEIGHT_ATTRS);
		attributes.recycle();
	}
	
	public WeightLayoutParams(ViewGroup.LayoutParams lp) {
		super(lp);
	}
	
	public WeightLayoutParams(ViewGroup.MarginLayoutParams marginParams) {
		super(marginParams);
	}
}
