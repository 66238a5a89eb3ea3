package com.sankuai.waimai.store.base;

public interface LifecycleCallback {
}
