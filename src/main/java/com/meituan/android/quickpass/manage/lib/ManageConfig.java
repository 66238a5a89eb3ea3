/*
 * Holds one public static string that any code can read or reassign.
 */
package com.meituan.android.quickpass.manage.lib;

public final class ManageConfig {

    public static String value;

}
