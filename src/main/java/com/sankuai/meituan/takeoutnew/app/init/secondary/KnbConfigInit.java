package com.sankuai.meituan.takeoutnew.app.init.secondary;

import com.sankuai.waimai.foundation.core.init.AbsInit;

/**
 * 次级任务：网页容器配置
 */
public final class KnbConfigInit extends AbsInit {

    @Override
    public final String tag() {
        return "KnbConfigInit";
    }
}
