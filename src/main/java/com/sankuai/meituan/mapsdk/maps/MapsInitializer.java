package com.sankuai.meituan.mapsdk.maps;

import android.content.Context;

/**
 * The SDK's global settings: the map vendor to use where no remote config names one
 * (0 AMap, 1 Tencent, 2 Baidu).
 */
public final class MapsInitializer {
    private static int mapType = 0;
    private static Context context;

    private MapsInitializer() {
    }

    /** Keeps the application context, for images the SDK loads by name. */
    public static void initialize(Context appContext) {
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
    }

    public static Context getContext() {
        return context;
    }

    public static int getMapType() {
        return mapType;
    }

    public static void setMapType(int type) {
        mapType = type;
    }
}
