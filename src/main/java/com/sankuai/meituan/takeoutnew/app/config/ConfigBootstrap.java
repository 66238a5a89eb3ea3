package com.sankuai.meituan.takeoutnew.app.config;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.platform.PlatformInfo;

/**
 * 应用的基础配置：应用名、应用 id 与设备 uuid
 */
public final class ConfigBootstrap {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final ConfigBootstrap sInstance = new ConfigBootstrap();

    private ConfigBootstrap() {
    }

    public static ConfigBootstrap getInstance() {
        return sInstance;
    }

    public static ConfigBootstrap getConfigProvider() {
        return sInstance;
    }

    public String getAppName() {
        return "flashbuy";
    }

    public int getAppId() {
        return 10;
    }

    public String getUuid() {
        return PlatformInfo.getInstance().getUuid();
    }
}
