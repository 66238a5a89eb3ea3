package com.sankuai.meituan.takeoutnew.app.init.secondary.business.im;

import com.sankuai.waimai.foundation.core.init.AbsInit;

/**
 * 次级任务：IM
 */
public final class ImInitTask extends AbsInit {

    @Override
    public final String tag() {
        return "ImInitTask";
    }
}
