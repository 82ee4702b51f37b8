package com.galtaLin.init;

final class NoOpActionB implements ActionCallback {

  final MapHandler fragment;

  NoOpActionB(MapHandler fragment) {
    super();
    this.fragment = fragment;
  }

  /**
   * Does nothing. It fits wherever an ActionCallback is required but no action applies.
   */
  @Override
  public final void onAction() {}
}
