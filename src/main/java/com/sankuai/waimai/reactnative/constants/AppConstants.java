/*
 * Holds one shared, reassignable static application name, initially "waimai_app".
 */
package com.sankuai.waimai.reactnative.constants;

public final class AppConstants {

    public static String appName = "waimai_app";
}
