package com.sankuai.shangou.stone.util;

import java.util.Collection;
import java.util.List;

/**
 * The same null-safe helpers as CollectionUtils2, under the names some store files use.
 */
public final class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return CollectionUtils2.isEmpty(collection);
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return CollectionUtils2.isNotEmpty(collection);
    }

    public static int size(Collection<?> collection) {
        return CollectionUtils2.size(collection);
    }

    public static int count(Collection<?> collection) {
        return CollectionUtils2.size(collection);
    }

    public static <T> T get(List<T> list, int index) {
        return CollectionUtils2.get(list, index);
    }

    public static <T> T getAt(List<T> list, int index) {
        return CollectionUtils2.get(list, index);
    }
}
