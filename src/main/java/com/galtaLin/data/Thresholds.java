/*
 * Shared counter starting at zero, with a limit value of 200.
 */
package com.galtaLin.data;

public final class Thresholds
{

  public static int count = 0;
  public static int maxCount = 200;

}
