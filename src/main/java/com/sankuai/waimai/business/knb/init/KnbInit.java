package com.sankuai.waimai.business.knb.init;

import com.sankuai.waimai.foundation.core.init.AbsInit;

/**
 * 次级任务：网页容器
 */
public final class KnbInit extends AbsInit {

    @Override
    public final String tag() {
        return "KnbInit";
    }
}
