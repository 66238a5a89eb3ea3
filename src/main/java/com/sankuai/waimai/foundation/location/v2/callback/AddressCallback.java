package com.sankuai.waimai.foundation.location.v2.callback;

import com.sankuai.waimai.foundation.location.v2.WmAddress;

/**
 * 定位并解析、校验地址后的回调
 */
public interface AddressCallback {
    void onAddressChecked(WmAddress address);
}
