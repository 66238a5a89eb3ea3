package com.sankuai.waimai.foundation.location.v2.callback;

import android.support.annotation.Nullable;

import com.sankuai.waimai.foundation.location.v2.WmAddress;

/**
 * 地址解析回调接口
 */
public interface AddressCallback2 {
    /**
     * 已解析的地址信息
     * @param address 已解析的地址
     */
    void onAddress(@Nullable WmAddress address);
}
