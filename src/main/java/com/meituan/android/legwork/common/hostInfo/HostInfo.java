package com.meituan.android.legwork.common.hostInfo;

import com.sankuai.waimai.platform.domain.manager.user.UserManager;

/**
 * 宿主应用交给跑腿的信息：渠道、登录凭证以及支付和小费接口附带的宿主参数。
 */
public final class HostInfo {
    private static final HostInfo INSTANCE = new HostInfo();
    /**
     * 下单来源渠道，爆款页会带入
     */
    public String channel = "";
    public String fingerprint = "";
    public String pushToken = "";
    /**
     * 宿主在支付、小费接口中附带的参数
     */
    public String hostParam = "";

    public static HostInfo getInstance() {
        return INSTANCE;
    }

    public String getUserToken() {
        return UserManager.getInstance().getToken();
    }

    public String getPushToken() {
        return pushToken;
    }

    public String getFingerprint() {
        return fingerprint;
    }

    public String getWmFingerprint() {
        return fingerprint;
    }

    public String getHostParam() {
        return hostParam;
    }

    public String getPayParam() {
        return hostParam;
    }

    public String getPayExtraParam() {
        return channel;
    }

    public String getTipParam() {
        return hostParam;
    }
}
