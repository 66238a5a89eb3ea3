package com.sankuai.meituan.takeoutnew.app.init.secondary;

import com.sankuai.waimai.foundation.core.init.AbsInit;

/**
 * 次级任务：BlackBox
 */
public final class BlackBoxInit extends AbsInit {

    @Override
    public final String tag() {
        return "BlackBoxInit";
    }
}
