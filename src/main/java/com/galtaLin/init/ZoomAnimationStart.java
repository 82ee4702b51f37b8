/*
 * Pulse update listener for hostOuterCircle: as the static pulseAnimator's fraction runs from 0 to
 * 1, the radius grows from 100 to 3100 and the stroke width shrinks from 5 to 0.
 */
package com.galtaLin.init;

import com.nineoldandroids.animation.ValueAnimator;

final class ZoomAnimationStart implements ValueAnimator.AnimatorUpdateListener {

  final MapController fragment;

  ZoomAnimationStart(MapController fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animation) {
    // Example: with fraction at 0.5, the first value is 0.5*100*30+100 = 1600 and the second is 5-2.5 =
    // 2.5.
    float fraction = MapController.pulseAnimator.getAnimatedFraction();
    MapController.hostOuterCircle.setRadius((double) (fraction * 100.0F * 30.0F + 100.0F));
    MapController.hostOuterCircle.setStrokeWidth(5.0F - fraction * 5.0F);
  }
}
