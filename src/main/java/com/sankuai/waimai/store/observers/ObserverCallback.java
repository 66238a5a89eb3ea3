package com.sankuai.waimai.store.observers;

public interface ObserverCallback {
}
