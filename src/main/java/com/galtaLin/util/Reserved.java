/*
 * Declares an empty final class with no fields or methods.
 */
package com.galtaLin.util;

public final class Reserved
{
}
