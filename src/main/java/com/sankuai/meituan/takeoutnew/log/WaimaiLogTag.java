/*
 * Supplies the fixed log tag string returned by this BaseLogTag subclass.
 */
package com.sankuai.meituan.takeoutnew.log;

import com.sankuai.waimai.platform.capacity.log.tag.BaseLogTag;

public final class WaimaiLogTag extends BaseLogTag {
    @Override
    public final String getTag() {
        return "waimai_android";
    }
}
