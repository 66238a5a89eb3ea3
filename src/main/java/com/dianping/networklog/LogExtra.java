package com.dianping.networklog;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.HashMap;
import java.util.Map;

/**
 * What an upload tells about its environment, with an optional tag.
 */
public final class LogExtra {
    public static ChangeQuickRedirect redirect;

    public final Map<String, Object> params = new HashMap<>();
    private String tag;

    public LogExtra(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
