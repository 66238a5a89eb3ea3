package com.sankuai.meituan.takeoutnew.app.init.secondary;

import com.sankuai.waimai.foundation.core.init.AbsInit;

/**
 * 次级任务：动态加载
 */
public final class DynamicLoadInit extends AbsInit {

    @Override
    public final String tag() {
        return "DynamicLoadInit";
    }
}
