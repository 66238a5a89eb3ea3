package com.meituan.qcs.carrier;

import android.support.annotation.Nullable;

/**
 * 获取日志上传所需信息的接口
 */
public interface AppInfoProvider {

    /**
     * 返回标识
     *
     * @return 标识
     */
    @Nullable
    String getDeviceId();
}
