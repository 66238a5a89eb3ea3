/*
 * Holds three public event name strings for the HCE open, pay start and pay end events.
 */
package com.meituan.android.quickpass.manage.lib;

public final class HceEventKeys {

    public static String openEvent = "quickpassbiz_hce_open";
    public static String payStartEvent = "quickpassbiz_hce_pay_start";
    public static String payEndEvent = "quickpassbiz_hce_pay_end";

}
