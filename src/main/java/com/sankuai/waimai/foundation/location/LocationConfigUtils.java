package com.sankuai.waimai.foundation.location;

import com.sankuai.waimai.foundation.location.model.GdLocationConfig;
import com.sankuai.waimai.foundation.location.model.MtLocationConfig;

/**
 * 定位链配置：未下发时用默认配置
 */
public final class LocationConfigUtils {

    private LocationConfigUtils() {
    }

    public static MtLocationConfig withDefaults(MtLocationConfig config) {
        return config != null ? config : new MtLocationConfig();
    }

    public static GdLocationConfig withDefaults(GdLocationConfig config) {
        return config != null ? config : new GdLocationConfig();
    }
}
