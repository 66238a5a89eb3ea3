/*
 * Pushes each location fix from the SDK's location source onto the Baidu map's my-location layer
 * by rebuilding it as Baidu MyLocationData; a Robust PatchProxy hot patch, when registered, runs
 * instead of the body.
 */
package com.sankuai.meituan.mapsdk.baiduadapter;

import android.location.Location;

import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.interfaces.LocationSource2;

public final class BaiduMapAdapter$1 implements LocationSource2.OnLocationChangedListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Enclosing adapter, whose package-private baiduMap field receives every update; it is read on
     * each call, not copied here.
     */
    public final BaiduMapAdapter baiduMapAdapter;

    public BaiduMapAdapter$1(BaiduMapAdapter baiduMapAdapter2) {
        this.baiduMapAdapter = baiduMapAdapter2;
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.LocationSource2.OnLocationChangedListener
    public final void onLocationChanged(Location location) {
        Object[] objArr = {location};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "554ec320f3fbb01dc3b6091f24e0dd91", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "554ec320f3fbb01dc3b6091f24e0dd91");
            return;
        }
        MyLocationData.Builder builder = new MyLocationData.Builder();
        // Only latitude and longitude are converted from the SDK's coordinates to Baidu's LatLng;
        // accuracy, bearing (sent as direction) and speed are copied from the Location unchanged.
        LatLng latLng = MapObjectConverter.LatLngConverter.toBaiduLatLng(new com.sankuai.meituan.mapsdk.maps.model.LatLng(location.getLatitude(), location.getLongitude()));
        builder.accuracy(location.getAccuracy()).direction(location.getBearing()).latitude(latLng.latitude).longitude(latLng.longitude).speed(location.getSpeed());
        // Each call pushes one fix, and the listener keeps no state between calls.
        this.baiduMapAdapter.baiduMap.setMyLocationData(builder.build());
    }
}
