/*
 * Turns each location from the loader into a WMLocation carrying a result code and passes it to
 * the listener that the owning LocationLoader holds weakly. When that listener has been
 * garbage-collected, the loader is stopped instead. A reading counts as success only with positive
 * latitude and longitude and SDK status 0.
 */
package com.sankuai.waimai.foundation.location.v2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.Loader;

import com.meituan.android.common.locate.MtLocation;
import com.sankuai.waimai.foundation.location.Debug;
import com.sankuai.waimai.foundation.location.v2.listener.LocationListener2;

public class LocationLoadCompleteListener implements Loader.OnLoadCompleteListener<MtLocation> {
    public final LocationLoader locationLoader;
    public final Context context;

    public LocationLoadCompleteListener(LocationLoader locationLoader, Context context) {
        this.locationLoader = locationLoader;
        this.context = context;
    }

    @Override
    public void onLoadComplete(@NonNull Loader<MtLocation> loader, @Nullable MtLocation mtLocation) {
        // listenerRef is null until startLocation sets it; results arriving before that are
        // ignored.
        if (locationLoader.listenerRef != null) {
            LocationListener2 listener = locationLoader.listenerRef.get();
            if (listener != null) {
                WMLocation wmLocation = new WMLocation("");
                LocationResultCode resultCode = new LocationResultCode();
                wmLocation.setLocationResultCode(resultCode);
                wmLocation.setLocationSdk("");
                // Coordinates of zero or below fail this check even with status 0.
                if (mtLocation != null && mtLocation.getLatitude() > 0 && mtLocation.getLongitude() > 0
                        && mtLocation.getStatusCode() == 0) {
                    resultCode.code = 1200;
                    wmLocation.setAccuracy(mtLocation.getAccuracy());
                    wmLocation.setLongitude(mtLocation.getLongitude());
                    wmLocation.setLatitude(mtLocation.getLatitude());
                    listener.onLocationChanged(wmLocation);
                } else {
                    // 将定位SDK的状态码转换为结果码
                    if (mtLocation != null) {
                        if (mtLocation.getStatusCode() == 3) {
                            resultCode.code = 1201;
                        } else if (mtLocation.getStatusCode() == 9) {
                            if (Debug.getInstance().isLocationEnabled(context)) {
                                resultCode.code = 1202;
                            } else {
                                resultCode.code = 1203;
                            }
                        }
                    } else {
                        resultCode.code = 1204;
                    }
                    if (listener != null) {
                        listener.onLocationChanged(wmLocation);
                    }
                }
            } else {
                // The listener has been collected, so loading is stopped to end further
                // deliveries.
                loader.stopLoading();
            }
        }
    }
}
