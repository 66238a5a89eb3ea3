/*
 * Keeps timestamps in a process-wide synchronized map keyed by string. put stores or overwrites
 * one, and takeMatching removes and returns the first stored entry whose key occurs inside the
 * given string.
 */
package com.sankuai.waimai.platform.utils;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 时间戳缓存器
 */
public final class TimestampCache {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Shared by all callers; the wrapper makes single puts and removes thread-safe.
     */
    private static final Map<String, Long> timestamps = Collections.synchronizedMap(new HashMap<String, Long>());

    /**
     * put
     *
     * @param key       键
     * @param timestamp 时间戳
     */
    public static void put(String key, long timestamp) {
        if (PatchProxy.isSupport(new Object[]{key, timestamp}, null, patchRedirect, true, "a10d7d0bae82d7f47a815e1516a8e927", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{key, timestamp}, null, patchRedirect, true, "a10d7d0bae82d7f47a815e1516a8e927");
            return;
        }
        timestamps.put(key, timestamp);
    }

    /**
     * takeMatching
     *
     * @param key 包含缓存键的字符串
     * @return 非匹配状态则返回-1 否则返回匹配到的时间戳，并将其移出缓存
     */
    public static long takeMatching(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, null, patchRedirect, true, "b018e6d58d689ce9deb81ee35ab68ca5", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{key}, null, patchRedirect, true, "b018e6d58d689ce9deb81ee35ab68ca5");
        }
        try {
            // Iterating a synchronized map must hold its lock, or a concurrent put could break the
            // loop.
            synchronized (timestamps) {
            final Set<Map.Entry<String, Long>> entries = timestamps.entrySet();
            long result = -1;
            String successItem = null;

            // Matching is by substring: after put("order", 1000), takeMatching("/api/order/list")
            // returns 1000 and a second call returns -1. With several matching keys, hash order
            // decides which one wins.
            for (Map.Entry<String, Long> entry : entries) {
                if (key.contains(entry.getKey())) {
                    result = entry.getValue();
                    successItem = entry.getKey();
                    break;
                }
            }
            if (!TextUtils.isEmpty(successItem)) {
                timestamps.remove(successItem);
            }
            return result;
            }
        } catch (Throwable e) {
            // Any failure, such as a null key, yields -1 like a miss.
            return -1;
        }
    }
}
