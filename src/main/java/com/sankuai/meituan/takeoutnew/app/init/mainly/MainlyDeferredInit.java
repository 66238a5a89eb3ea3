package com.sankuai.meituan.takeoutnew.app.init.mainly;

import com.sankuai.waimai.foundation.core.init.AbsInit;

/**
 * 主要任务中可延后执行的部分
 */
public final class MainlyDeferredInit extends AbsInit {

    @Override
    public final String tag() {
        return "MainlyDeferredInit";
    }
}
