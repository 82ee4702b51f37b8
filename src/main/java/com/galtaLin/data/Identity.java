package com.galtaLin.data;

/**
 *
 * Holds email and phone for user
 *
 */
public final class Identity
{
    public static String email = "";
    public static String phone = "";
}
