package com.sankuai.meituan.takeoutnew.app.init.secondary;

import com.sankuai.waimai.foundation.core.init.AbsInit;

/**
 * 次级任务：延后的网络初始化
 */
public final class DelayedNetworkInit extends AbsInit {

    @Override
    public final String tag() {
        return "DelayedNetworkInit";
    }
}
