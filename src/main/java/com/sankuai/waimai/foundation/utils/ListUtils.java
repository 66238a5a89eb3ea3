package com.sankuai.waimai.foundation.utils;

/**
 * Another name of CollectionUtils2.
 */
public final class ListUtils extends CollectionUtils2 {

    private ListUtils() {
    }
}
