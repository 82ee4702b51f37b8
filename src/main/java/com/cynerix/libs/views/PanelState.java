/*
 * Enum of three constants, EXPANDED, COLLAPSED and ANCHORED, with no behaviour of its own.
 */
package com.cynerix.libs.views;

enum PanelState {
  EXPANDED, COLLAPSED, ANCHORED
}
