/*
 * Empty marker interface with no methods, so implementers take on nothing.
 */
package com.cynerix.libs.views;

public interface MarkerInterface {
}
