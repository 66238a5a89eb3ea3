package com.sankuai.waimai.addrsdk.mvp.model.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.addrsdk.mvp.bean.AddressConfig;
import com.sankuai.waimai.addrsdk.mvp.model.Callback2;

/**
 * Receives the address config fetched through AddressConfigCallback.
 */
public final class AddressConfigModelImpl {
    public static ChangeQuickRedirect redirector;
    public Callback2<AddressConfig> callback;
}
