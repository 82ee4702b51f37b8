/*
 * One shared status message text, starting as an empty string.
 */
package com.galtaLin.data;

public final class StatusMessage
{

  public static String message = "";

}
