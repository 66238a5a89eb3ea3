/*
 * Holds shared static values: string keys named for the address bean and theme, request codes 11,
 * 12 and 15 for edit, pick and map selection, plus version and platform strings.
 */
package com.sankuai.waimai.addrsdk.constants;

public final class AddressConstants {

    /**
     * 创建or编辑 key
     */
    public static String addressBeanKey = "address_bean";

    /**
     * 进入编辑页面code
     */
    public static int requestCodeEdit = 11;
    /**
     * 进入pick页面code
     */
    public static int requestCodeSearch = 12;

    /**
     * 地图选点
     */
    public static int requestCodeMap = 15;

    /**
     * 样式主题
     */
    public static String themeKey = "theme";

    /**
     * 当前版本
     */
    public static String currentVersion = "1.0.2";

    /**
     * 上一版本
     */
    public static String previousVersion = "1.0.1";


    /**
     * platform
     */
    public static String platform = "android";

}
