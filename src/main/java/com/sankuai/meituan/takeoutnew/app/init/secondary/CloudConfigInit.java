package com.sankuai.meituan.takeoutnew.app.init.secondary;

import com.sankuai.waimai.foundation.core.init.AbsInit;

/**
 * 次级任务：云端配置
 */
public final class CloudConfigInit extends AbsInit {

    @Override
    public final String tag() {
        return "CloudConfigInit";
    }
}
