package com.meituan.android.paybase.password.utils;

/**
 * What the pay password checks share: the extra data a check sends along (none unless the host
 * sets it).
 */
public class PasswordUtils {
    public static String verifyExtra;
}
