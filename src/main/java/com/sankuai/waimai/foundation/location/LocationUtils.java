package com.sankuai.waimai.foundation.location;

import android.location.Location;

import com.sankuai.waimai.foundation.location.v2.City;
import com.sankuai.waimai.foundation.location.v2.HistoryAddressStore;
import com.sankuai.waimai.foundation.location.v2.LocationManager2;

/**
 * 读取当前位置与城市的便捷方法
 */
public final class LocationUtils {

    private LocationUtils() {
    }

    /**
     * 当前位置，没有时为 null
     */
    public static Location getLocation() {
        return LocationManager2.getInstance().getLocation();
    }

    /**
     * 当前位置的 {纬度, 经度}，没有时为 null
     */
    public static double[] getLatLng() {
        return toLatLng(getLocation());
    }

    /**
     * 本地保存的最近位置的 {纬度, 经度}，没有时为 null
     */
    public static double[] getCachedLocation() {
        return toLatLng(HistoryAddressStore.getLocation());
    }

    /**
     * 本次定位的精度（米），没有定位时为 0
     */
    public static float getGpsAccuracy() {
        Location location = LocationManager2.getInstance().getActualLocation();
        return location == null ? 0f : location.getAccuracy();
    }

    /**
     * 当前城市的编码，没有或不是数字时为 -1
     */
    public static long getCityId() {
        City city = LocationManager2.getInstance().getCity();
        try {
            return city == null ? -1L : Long.parseLong(city.getCityCode());
        } catch (NumberFormatException e) {
            return -1L;
        }
    }

    private static double[] toLatLng(Location location) {
        return location == null ? null : new double[]{location.getLatitude(), location.getLongitude()};
    }
}
