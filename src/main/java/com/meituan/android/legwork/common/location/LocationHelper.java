package com.meituan.android.legwork.common.location;

import android.location.Location;

import com.sankuai.waimai.foundation.location.v2.City;
import com.sankuai.waimai.foundation.location.v2.LocationManager2;
import com.sankuai.waimai.foundation.location.v2.WmAddress;

/**
 * 跑腿的定位信息，取自宿主的定位：设备定位的经纬度和城市，以及用户选中地址的经纬度和城市。
 */
public final class LocationHelper {
    private static final LocationHelper INSTANCE = new LocationHelper();

    public static LocationHelper getInstance() {
        return INSTANCE;
    }

    /**
     * 经纬度（度）转为接口使用的百万分之一度整数的字符串
     */
    public static String formatCoordinate(double degrees) {
        return String.valueOf(Math.round(degrees * 1000000));
    }

    private Location getLocated() {
        Location location = LocationManager2.getInstance().getActualLocation();
        return location != null ? location : LocationManager2.getInstance().getLocation();
    }

    private Location getSelected() {
        WmAddress address = LocationManager2.getInstance().getCurrentAddress();
        Location location = address != null ? address.getWMLocation() : null;
        return location != null ? location : getLocated();
    }

    public double getLatitude() {
        Location location = getLocated();
        return location == null ? 0 : location.getLatitude();
    }

    public double getLongitude() {
        Location location = getLocated();
        return location == null ? 0 : location.getLongitude();
    }

    public double getSelectedLatitude() {
        Location location = getSelected();
        return location == null ? 0 : location.getLatitude();
    }

    public double getSelectedLongitude() {
        Location location = getSelected();
        return location == null ? 0 : location.getLongitude();
    }

    public String getLocatedCity() {
        return cityName(LocationManager2.getInstance().getLocateCity());
    }

    public String getSelectedCity() {
        return cityName(LocationManager2.getInstance().getSelectedCity());
    }

    private static String cityName(City city) {
        return city == null ? "" : city.getCityName();
    }
}
