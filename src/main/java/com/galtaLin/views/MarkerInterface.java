/*
 * Declares an empty interface type with no methods or constants.
 */
package com.galtaLin.views;

public interface MarkerInterface {

}
