package com.sankuai.waimai.store.event;

import com.sankuai.shangou.stone.util.NumberUtils;

/**
 * An int value
 */
public final class IntValue {
    public int value = 0;

    public IntValue() {
        this(0);
    }

    public IntValue(int v) {
    	this.value = v;
    }

    public IntValue(String str) {
        // 0 is passed as the fallback value, so unparsable text yields 0 rather than an exception.
        this.value = NumberUtils.parseInt(str, 0);
    }
}
