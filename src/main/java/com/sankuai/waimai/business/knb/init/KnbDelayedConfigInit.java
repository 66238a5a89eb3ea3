package com.sankuai.waimai.business.knb.init;

import com.sankuai.waimai.foundation.core.init.AbsInit;

/**
 * 次级任务：网页容器的延后配置
 */
public final class KnbDelayedConfigInit extends AbsInit {

    @Override
    public final String tag() {
        return "KnbDelayedConfigInit";
    }
}
