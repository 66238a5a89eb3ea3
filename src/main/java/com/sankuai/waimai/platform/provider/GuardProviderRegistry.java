package com.sankuai.waimai.platform.provider;

import java.util.HashMap;
import java.util.Map;

/**
 * Request paths that a provider asks to be guarded (or encrypted); MtGuardHelper reads the keys.
 */
public class GuardProviderRegistry {
    public final Map<String, Boolean> keys = new HashMap<>();

    public void addPath(String path) {
        keys.put(path, Boolean.TRUE);
    }
}
