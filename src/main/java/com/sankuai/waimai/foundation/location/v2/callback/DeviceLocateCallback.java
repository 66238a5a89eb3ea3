package com.sankuai.waimai.foundation.location.v2.callback;

import android.support.annotation.Nullable;

import com.sankuai.waimai.foundation.location.v2.WMLocation;

/**
 * 设备定位回调接口
 */
public interface DeviceLocateCallback {
    /**
     * @param location instance of WMLocation
     */
    void onLocation(@Nullable WMLocation location);
}
