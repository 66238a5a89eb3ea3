package com.sankuai.waimai.mach.common;

import android.app.Application;

import com.sankuai.meituan.retrofit2.raw.RawCall;

/**
 * Process-wide Mach state: the application and the render context given at start-up, and the call
 * factory taken from it for Mach's own requests.
 */
public final class MachContext {
    private static final MachContext INSTANCE = new MachContext();
    public Application application;
    public RenderContext renderContext;
    public RawCall.Factory callFactory;

    public static MachContext getInstance() {
        return INSTANCE;
    }

    public final void init(Application application, RenderContext renderContext) {
        this.application = application;
        this.renderContext = renderContext;
        this.callFactory = renderContext == null ? null : renderContext.callFactory;
        CommonParams.getInstance().init(application, renderContext == null ? null : renderContext.config);
    }
}
