package com.sankuai.waimai.foundation.utils;

/**
 * Another name of CollectionUtils2.
 */
public final class CollectionUtils extends CollectionUtils2 {

    private CollectionUtils() {
    }
}
