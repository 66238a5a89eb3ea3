package com.sankuai.meituan.mapsdk.mapcore.config;

/**
 * What the map adapters do with the remote vendor type: 1 use it, 11 use Baidu where AMap was
 * asked for.
 */
public class Command {
    private int intent = -1;

    public int getIntent() {
        return intent;
    }
}
