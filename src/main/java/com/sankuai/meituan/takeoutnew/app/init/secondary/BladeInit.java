package com.sankuai.meituan.takeoutnew.app.init.secondary;

import com.sankuai.waimai.foundation.core.init.AbsInit;

/**
 * 次级任务：Blade
 */
public final class BladeInit extends AbsInit {

    @Override
    public final String tag() {
        return "BladeInit";
    }
}
