/*
 * Mutable box around one float, so callers can update it by reference.
 */
package com.sankuai.waimai.store.util;

public final class FloatHolder {
    public float value;

    public FloatHolder(float f) {
        this.value = f;
    }
}
