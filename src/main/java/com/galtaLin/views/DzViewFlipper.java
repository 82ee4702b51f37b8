package com.galtaLin.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * The screens' page flipper, used from layouts.
 */
public class DzViewFlipper extends ViewFlipper
{
	public DzViewFlipper(Context context)
	{
		super(context);
	}

	public DzViewFlipper(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
