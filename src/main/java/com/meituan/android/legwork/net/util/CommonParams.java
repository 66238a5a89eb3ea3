package com.meituan.android.legwork.net.util;

import com.meituan.android.legwork.common.hostInfo.HostInfo;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 跑腿链接附带的公共参数：宿主给的渠道、登录凭证、设备指纹和推送 token
 */
public final class CommonParams {

    public static Map<String, String> getCommonParams() {
        HostInfo hostInfo = HostInfo.getInstance();
        Map<String, String> params = new LinkedHashMap<>();
        params.put("channel", hostInfo.channel);
        params.put("token", hostInfo.getUserToken());
        params.put("fingerprint", hostInfo.getFingerprint());
        params.put("pushToken", hostInfo.getPushToken());
        return params;
    }
}
