package com.sankuai.waimai.foundation.location.v2.listener;

import com.sankuai.waimai.foundation.location.v2.WmAddress;

/**
 * 当前地址变化的监听
 */
public interface AddressChangeListener {
    /**
     * @param located 地址来自本次定位时为 true
     */
    void onAddressChanged(WmAddress address, boolean located);
}
