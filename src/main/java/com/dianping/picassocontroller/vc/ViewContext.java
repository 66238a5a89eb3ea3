package com.dianping.picassocontroller.vc;

/**
 * 脚本所在的页面上下文：脚本用 id 指明它，宿主为展示它的页面。建好即可由 {@link ViewContextResolver} 按 id 找到
 */
public class ViewContext {
    public final String id;
    private final Object host;

    public ViewContext(String id, Object host) {
        this.id = id;
        this.host = host;
        ViewContextResolver.contexts.put(id, new java.lang.ref.WeakReference<>(this));
    }

    public Object getHost() {
        return host;
    }
}
