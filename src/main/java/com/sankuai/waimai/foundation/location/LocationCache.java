package com.sankuai.waimai.foundation.location;

import com.sankuai.waimai.foundation.location.v2.LocationManager2;
import com.sankuai.waimai.foundation.location.v2.LocationResultCode;
import com.sankuai.waimai.foundation.location.v2.WMLocation;

/**
 * 当前位置的缓存：链接等带来的坐标不经定位直接成为当前位置
 */
public final class LocationCache {

    private LocationCache() {
    }

    public static void update(double latitude, double longitude, String address) {
        WMLocation location = new WMLocation("LocationCache");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setLocationResultCode(new LocationResultCode(1200, ""));
        LocationManager2.getInstance().setCurrentLocation(location, address);
    }
}
