package com.sankuai.waimai.foundation.location.v2.listener;

import com.sankuai.waimai.foundation.location.v2.WMLocation;

/**
 * 设备位置变化的监听
 */
public interface LocationListener2 {
    void onLocationChanged(WMLocation location);
}
