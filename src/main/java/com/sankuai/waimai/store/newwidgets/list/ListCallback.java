package com.sankuai.waimai.store.newwidgets.list;

/**
 * What a list's holders may call back on: each list's callback type extends this.
 */
public interface ListCallback {
}
