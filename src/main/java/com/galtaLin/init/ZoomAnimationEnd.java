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
    // Example: with f2 at 0.5, the first value is 0.5*75*30+75 = 1200 and the second is 5-2.5 =
    // 2.5.
    float f2 = MapController.pulseAnimator.getAnimatedFraction();
    MapController.hostInnerCircle.setRadius((double) (f2 * 75.0F * 30.0F + 75.0F));
    MapController.hostInnerCircle.setStrokeWidth(5.0F - f2 * 5.0F);
  }
}
