package com.sankuai.waimai.foundation.location.v2;

import android.location.Location;

/**
 * 带定位结果码的位置
 */
public class WMLocation extends Location {
    private LocationResultCode locationResultCode;
    private String locationSdk;
    private boolean cache;
    private boolean correctedWithHistoryAddress;
    private Object locationSnifferReporter;

    public WMLocation(String provider) {
        super(provider);
    }

    public WMLocation(Location location) {
        super(location);
        if (location instanceof WMLocation) {
            WMLocation wmLocation = (WMLocation) location;
            locationResultCode = wmLocation.locationResultCode;
            locationSdk = wmLocation.locationSdk;
            cache = wmLocation.cache;
        }
    }

    public LocationResultCode getLocationResultCode() {
        if (locationResultCode == null) {
            locationResultCode = new LocationResultCode();
        }
        return locationResultCode;
    }

    public void setLocationResultCode(LocationResultCode locationResultCode) {
        this.locationResultCode = locationResultCode;
    }

    public String getLocationSdk() {
        return locationSdk;
    }

    public void setLocationSdk(String locationSdk) {
        this.locationSdk = locationSdk;
    }

    public boolean isCache() {
        return cache;
    }

    public void setCache(boolean cache) {
        this.cache = cache;
    }

    public boolean isCorrectedWithHistoryAddress() {
        return correctedWithHistoryAddress;
    }

    public void setCorrectedWithHistoryAddress(boolean correctedWithHistoryAddress) {
        this.correctedWithHistoryAddress = correctedWithHistoryAddress;
    }

    public void setLocationSnifferReporter(Object locationSnifferReporter) {
        this.locationSnifferReporter = locationSnifferReporter;
    }
}
