package com.sankuai.waimai.foundation.utils;

/**
 * Another name of CollectionUtils2.
 */
public final class CollectionUtil extends CollectionUtils2 {

    private CollectionUtil() {
    }
}
