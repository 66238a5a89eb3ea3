/*
 * Converts a longitude/latitude pair from one of three source coordinate types through the Baidu
 * SDK's CoordinateConverter. A fourth method feeds the BD09 result into the map SDK's
 * gcj02towgs84. Each call builds a fresh CoordinateConverter, so no state is shared between calls
 * and no call order matters. Every method takes and returns longitude first, while Baidu's LatLng
 * takes latitude first, so the pair is swapped going in and swapped back coming out. Each method
 * first asks PatchProxy.isSupport about changeQuickRedirect and, when that returns true, returns
 * PatchProxy.accessDispatch's result without running its own body.
 */
package com.sankuai.meituan.mapsdk.baiduadapter;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CoordinateTransform {
    /**
     * Read by the PatchProxy.isSupport check in all four methods; the body after each check runs
     * only when that check returns false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static double[] convertFromCommon(double longitude, double latitude) {
        if (PatchProxy.isSupport(new Object[]{longitude, latitude}, null, changeQuickRedirect, true, "de7fdb4198417d2a9804796d3082c740", 4611686018427387904L)) {
            return (double[]) PatchProxy.accessDispatch(new Object[]{longitude, latitude}, null, changeQuickRedirect, true, "de7fdb4198417d2a9804796d3082c740");
        }
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.COMMON);
        // LatLng takes latitude first: input (116.40, 39.90) builds LatLng(39.90, 116.40), and the
        // returned array is again {longitude, latitude}, here the converted pair.
        converter.coord(new LatLng(latitude, longitude));
        LatLng convertLatLng = converter.convert();
        return new double[]{convertLatLng.longitude, convertLatLng.latitude};
    }

    public static double[] convertFromBd09(double longitude, double latitude) {
        if (PatchProxy.isSupport(new Object[]{longitude, latitude}, null, changeQuickRedirect, true, "f3f637abf005229351ba56835f1cb307", 4611686018427387904L)) {
            return (double[]) PatchProxy.accessDispatch(new Object[]{longitude, latitude}, null, changeQuickRedirect, true, "f3f637abf005229351ba56835f1cb307");
        }
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.BD09LL);
        converter.coord(new LatLng(latitude, longitude));
        LatLng convertLatLng = converter.convert();
        return new double[]{convertLatLng.longitude, convertLatLng.latitude};
    }

    public static double[] convertFromGps(double longitude, double latitude) {
        if (PatchProxy.isSupport(new Object[]{longitude, latitude}, null, changeQuickRedirect, true, "3d93b6f0d108aa4ea8828aba61f8e06b", 4611686018427387904L)) {
            return (double[]) PatchProxy.accessDispatch(new Object[]{longitude, latitude}, null, changeQuickRedirect, true, "3d93b6f0d108aa4ea8828aba61f8e06b");
        }
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(new LatLng(latitude, longitude));
        LatLng convertLatLng = converter.convert();
        return new double[]{convertLatLng.longitude, convertLatLng.latitude};
    }

    public static double[] convertBd09ToWgs84(double longitude, double latitude) {
        if (PatchProxy.isSupport(new Object[]{longitude, latitude}, null, changeQuickRedirect, true, "10ff916c140ef79c9c1f1188e4586064", 4611686018427387904L)) {
            return (double[]) PatchProxy.accessDispatch(new Object[]{longitude, latitude}, null, changeQuickRedirect, true, "10ff916c140ef79c9c1f1188e4586064");
        }
        // convertFromBd09 returns {longitude, latitude}, so index 0 and index 1 feed gcj02towgs84
        // in that order; the second conversion consumes the first one's output, so the two must
        // run in this sequence.
        double[] gcjCoordinate = convertFromBd09(longitude, latitude);
        return com.sankuai.meituan.mapsdk.maps.CoordinateConverter.gcj02towgs84(gcjCoordinate[0], gcjCoordinate[1]);
    }
}
