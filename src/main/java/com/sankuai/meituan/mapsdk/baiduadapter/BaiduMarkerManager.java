package com.sankuai.meituan.mapsdk.baiduadapter;

import com.baidu.mapapi.map.Marker;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.mapsdk.maps.MTMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * The markers of one Baidu map: each Baidu marker with its adapter, the one whose info window
 * shows, and the map's info window adapter and click listener.
 */
public final class BaiduMarkerManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    final Map<Marker, BaiduMarkerAdapter> markerMap = new HashMap<>();
    BaiduMarkerAdapter activeMarker;
    MTMap.InfoWindowAdapter infoWindowAdapter;
    MTMap.OnInfoWindowClickListener infoWindowClickListener;

    public BaiduMarkerAdapter getMarkerAdapter(Marker marker) {
        return markerMap.get(marker);
    }

    public Collection<BaiduMarkerAdapter> getMarkerAdapters() {
        return new ArrayList<>(markerMap.values());
    }

    /** The SDK's marker for a Baidu marker of this map, null for one it does not hold. */
    public com.sankuai.meituan.mapsdk.maps.model.Marker toMapMarker(Marker marker) {
        BaiduMarkerAdapter adapter = markerMap.get(marker);
        return adapter == null ? null : new com.sankuai.meituan.mapsdk.maps.model.Marker(adapter);
    }
}
