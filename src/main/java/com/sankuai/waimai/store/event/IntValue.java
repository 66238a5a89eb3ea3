/*
 * Mutable int holder set directly, from an int, or parsed from text.
 */
package com.sankuai.waimai.store.event;

import com.sankuai.waimai.foundation.utils.NumberUtils2;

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

    public IntValue(String text) {
        // The cast narrows the parsed long, so values outside int range wrap.
        this.value = (int) NumberUtils2.parseLong(text, 0);
    }
}
