package com.sankuai.waimai.foundation.utils;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Serialization helpers; their bodies stand inlined at their callers (MemoryCache's sizes), which
 * read only this redirect.
 */
public class SerializableUtils {
    public static ChangeQuickRedirect quickRedirect;
}
