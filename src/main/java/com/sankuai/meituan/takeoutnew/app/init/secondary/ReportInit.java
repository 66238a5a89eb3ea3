package com.sankuai.meituan.takeoutnew.app.init.secondary;

import com.sankuai.waimai.foundation.core.init.AbsInit;

/**
 * 次级任务：上报
 */
public final class ReportInit extends AbsInit {

    @Override
    public final String tag() {
        return "ReportInit";
    }
}
