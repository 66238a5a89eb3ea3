package com.sankuai.meituan.takeoutnew.app.init.secondary;

import com.sankuai.waimai.foundation.core.init.AbsInit;

/**
 * 次级任务：日志
 */
public final class TimberLogInit extends AbsInit {

    @Override
    public final String tag() {
        return "TimberLogInit";
    }
}
