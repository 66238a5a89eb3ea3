package com.sankuai.waimai.foundation.location;

/**
 * Hears the result of one location request: the Location, or null when locating failed.
 */
public interface LocationCallback {
    void onResult(Object result);
}
