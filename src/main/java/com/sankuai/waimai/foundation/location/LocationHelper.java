package com.sankuai.waimai.foundation.location;

/**
 * 定位模块对外的帮助方法
 */
public final class LocationHelper {

    private LocationHelper() {
    }

    /**
     * 当前位置的 {纬度, 经度}，没有时为 null
     */
    public static double[] getLatLng() {
        return LocationUtils.getLatLng();
    }

    /**
     * 定位配置（Horn）键的后缀：接入的 App
     */
    public static String getHornKeySuffix() {
        return Debug.getInstance().getRegeoSource();
    }
}
