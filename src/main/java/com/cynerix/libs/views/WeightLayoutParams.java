/*
 * MarginLayoutParams subclass adding two package-visible flags, with constructors for XML
 * attributes and for copying existing params; the default fills the parent in both directions.
 */
package com.cynerix.libs.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class WeightLayoutParams extends ViewGroup.MarginLayoutParams {

  private static final int[] LAYOUT_ATTRS = new int[] { android.R.attr.layout_weight };

  boolean fillParent;
  boolean fixedHeight;

  public WeightLayoutParams() {
    // FILL_PARENT is the older name for MATCH_PARENT; both equal -1.
    super(FILL_PARENT, FILL_PARENT);
  }

  public WeightLayoutParams(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    final TypedArray attributes = context.obtainStyledAttributes(attrs, WeightLayoutParams.LAYOUT_ATTRS);
    attributes.recycle();
  }

  public WeightLayoutParams(final ViewGroup.LayoutParams source) {
    super(source);
  }

  public WeightLayoutParams(final ViewGroup.MarginLayoutParams source) {
    super(source);
  }
}
