package com.sankuai.meituan.mapsdk.maps;

/**
 * The SDK's global settings: the map vendor to use where no remote config names one
 * (0 AMap, 1 Tencent, 2 Baidu).
 */
public final class MapsInitializer {
    private static int mapType = 0;

    private MapsInitializer() {
    }

    public static int getMapType() {
        return mapType;
    }

    public static void setMapType(int type) {
        mapType = type;
    }
}
