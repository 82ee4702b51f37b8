package com.cynerix.libs;

import com.galtaLin.R;

/**
 * Attribute arrays for obtainStyledAttributes, taken from the generated R (res/values/attrs.xml).
 */
public final class Styleables {

	/**
	 * Index 0 is the font attribute: the asset path of the typeface an SC* widget loads.
	 */
	public static final int[] TextView = R.styleable.TextView;
}
