package com.meituan.android.neohybrid.util;

import java.util.Map;

public class CollectionUtils2 {

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
