package com.sankuai.waimai.store.base;

public abstract class ItemPool {
}
