// Stand-in for the AMap SDK (com.amap.api): its location client reads the device location from Android's LocationManager.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
