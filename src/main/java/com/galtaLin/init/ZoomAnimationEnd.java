/*
 * Pulse update listener for hostInnerCircle: as the static pulseAnimator's fraction runs from 0 to
 * 1, the radius grows from 75 to 2325 and the stroke width shrinks from 5 to 0.
 */
package com.galtaLin.init;

import com.nineoldandroids.animation.ValueAnimator;

final class ZoomAnimationEnd implements ValueAnimator.AnimatorUpdateListener {

  final MapController fragment;

  ZoomAnimationEnd(MapController fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animation) {
    // Example: with fraction at 0.5, the first value is 0.5*75*30+75 = 1200 and the second is 5-2.5 =
    // 2.5.
    float fraction = MapController.pulseAnimator.getAnimatedFraction();
    MapController.hostInnerCircle.setRadius((double) (fraction * 75.0F * 30.0F + 75.0F));
    MapController.hostInnerCircle.setStrokeWidth(5.0F - fraction * 5.0F);
  }
}
