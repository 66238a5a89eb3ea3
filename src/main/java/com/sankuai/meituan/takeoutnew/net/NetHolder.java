package com.sankuai.meituan.takeoutnew.net;

import com.meituan.robust.ChangeQuickRedirect;

public final class NetHolder {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Holds the shared service config; a static field, so null until something assigns it.
     */
    public static com.sankuai.waimai.platform.net.service.NetServiceConfig netService;

    /**
     * The app's API config: the host of NetConstants' host provider and the base path.
     */
    public static final class NetInterfaceImp extends NetHolder$1 {
    }
}
