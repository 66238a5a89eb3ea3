/*
 * Mutable wrapper around one boolean flag, set at construction and changed through enabled.
 */
package com.sankuai.waimai.store.poi.list.model;

public final class FlagHolder {
    public boolean enabled;

    public FlagHolder(boolean enabled) {
        this.enabled = enabled;
    }
}
