package com.galtaLin.init;

import com.nineoldandroids.animation.ValueAnimator;

final class ZoomAnimationStart implements ValueAnimator.AnimatorUpdateListener {

  final MapHandler fragment;

  ZoomAnimationStart(MapHandler fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animation) {
    // Example: with f2 at 0.5, the first value is 0.5*100*30+100 = 1600 and the second is 5-2.5 =
    // 2.5.
    float f2 = MapHandler.pulseAnimator.getAnimatedFraction();
    MapHandler.hostOuterCircle.setRadius((double) (f2 * 100.0F * 30.0F + 100.0F));
    MapHandler.hostOuterCircle.setStrokeWidth(5.0F - f2 * 5.0F);
  }
}
