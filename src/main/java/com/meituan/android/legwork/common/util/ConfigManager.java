package com.meituan.android.legwork.common.util;

import com.meituan.android.legwork.bean.TopBarBean;

import java.util.List;

/**
 * 跑腿的服务端配置；未下发时各处用自己的默认值。
 */
public final class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();
    public Config config;

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public List<TopBarBean> getTopBarList() {
        return config != null ? config.topBarList : null;
    }

    public static final class Config {
        /**
         * 订单详情页轮询间隔，秒
         */
        public long pollingInterval;
        /**
         * 发单首页刷新间隔，秒
         */
        public int homeRefreshInterval;
        public List<TopBarBean> topBarList;
    }
}
