package com.galtaLin.init;

import com.c.a.r;

final class ZoomAnimationStart implements r {

  final MapHandler fragment;

  ZoomAnimationStart(MapHandler fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public final void a() {
    // Example: with f2 at 0.5, the first value is 0.5*100*30+100 = 1600 and the second is 5-2.5 =
    // 2.5.
    float f2 = MapHandler.pulseAnimator.f;
    MapHandler.hostOuterCircle.a((double) (f2 * 100.0F * 30.0F + 100.0F));
    MapHandler.hostOuterCircle.a(5.0F - f2 * 5.0F);
  }
}
