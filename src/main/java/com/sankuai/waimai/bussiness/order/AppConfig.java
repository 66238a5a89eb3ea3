/*
 * Holds the application name as a public static field that can be reassigned.
 */
package com.sankuai.waimai.bussiness.order;

public final class AppConfig {

    public static String APP_NAME = "waimai_app";
}
