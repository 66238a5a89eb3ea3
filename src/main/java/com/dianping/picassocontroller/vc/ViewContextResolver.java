package com.dianping.picassocontroller.vc;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 按脚本给的 id 找页面上下文；页面不在了返回 null
 */
public final class ViewContextResolver {

    static final ConcurrentHashMap<String, WeakReference<ViewContext>> contexts = new ConcurrentHashMap<>();

    public static ViewContext resolve(String id) {
        WeakReference<ViewContext> ref = id == null ? null : contexts.get(id);
        return ref == null ? null : ref.get();
    }
}
