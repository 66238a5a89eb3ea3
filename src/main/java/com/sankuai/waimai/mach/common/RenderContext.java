/*
 * Groups the config, console registry, Reporter2 and RawCall factory that a render uses. All four
 * are copied by reference from a Builder at construction.
 */
package com.sankuai.waimai.mach.common;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.sankuai.waimai.mach.Reporter2;

public final class RenderContext {

    public ConsoleRegistry consoleRegistry;
    public Reporter2 loader;
    public MachConfig config;
    public RawCall.Factory callFactory;

    public static final class Builder {
        public static ChangeQuickRedirect patchRedirect;
        public MachConfig config;
        public Reporter2 loader;
        public RawCall.Factory callFactory;
        public ConsoleRegistry consoleRegistry;
    }

    /**
     * Has no PatchProxy check, unlike the other constructors here. A null builder throws
     * NullPointerException at the first field read.
     */
    private RenderContext(Builder builder) {
        this.config = builder.config;
        this.consoleRegistry = builder.consoleRegistry;
        this.loader = builder.loader;
        this.callFactory = builder.callFactory;
    }

    /**
     * The last argument is never read.
     */
    public RenderContext(Builder builder, Object ignored) {
        this(builder);
    }
}
