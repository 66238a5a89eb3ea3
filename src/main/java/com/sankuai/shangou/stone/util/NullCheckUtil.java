package com.sankuai.shangou.stone.util;

import java.util.Collection;
import java.util.Map;

public final class NullCheckUtil {

    public static boolean isNull(Object object) {
        return object == null;
    }

    public static boolean isAnyNull(Object... objects) {
        if (objects == null) {
            return true;
        }
        for (Object object : objects) {
            if (object == null) {
                return true;
            }
        }
        return false;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
