/*
 * Holds one shared location snapshot: city name, address, latitude and longitude. Callers write
 * the public fields directly and read them back through the getters. getInstance first offers the
 * call to the Robust patch proxy, which can return its own result; otherwise it returns the
 * instance kept by the nested holder.
 */
package com.sankuai.waimai.kit;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LocationInfo {
    public static ChangeQuickRedirect changeQuickRedirect;

    private LocationInfo() {
    }

    public static LocationInfo getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "a8173b0aff47c0677c249a41da4ac368", 4611686018427387904L)) {
            return (LocationInfo) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "a8173b0aff47c0677c249a41da4ac368");
        }
        return SingletonHolder.getInstance();
    }

    public static final class SingletonHolder {

        /**
         * Built once, when the holder class is initialized, and the JVM makes that initialization
         * thread-safe.
         */
        private static final LocationInfo instance = new LocationInfo();

        public static LocationInfo getInstance() {
            return instance;
        }
    }

    public final String getCityName() {
        return this.cityName;
    }

    public final String getAddress() {
        return this.address;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    /**
     * The fields read null or 0.0 until something assigns them, and writes are not synchronized.
     */
    public String cityName;
    public String address;
    public double latitude;
    public double longitude;
}
