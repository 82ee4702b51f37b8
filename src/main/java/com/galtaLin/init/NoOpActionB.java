/*
 * Second ActionCallback of the same shape: keeps the controller and onAction does nothing.
 */
package com.galtaLin.init;

final class NoOpActionB implements ActionCallback {

  final MapController fragment;

  NoOpActionB(MapController fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public final void onAction() {}
}
