/*
 * Holds one shared static string; the field is not final, so any code can reassign it.
 */
package com.sankuai.waimai.globalcart.utils;

public final class StringConstants {
    public static String emptyString = "";
}
