package com.sankuai.waimai.foundation.location;

/**
 * 定位链配置（{"config": [{"type": "mt"|"gd"|"mtgd", ...}, ...]}），来自定位模块的 Horn 配置；未下发时为空
 */
public final class LocationConfigProvider {

    private LocationConfigProvider() {
    }

    public static String getLocateChainConfig() {
        return LocationHornConfig.getConfig();
    }
}
