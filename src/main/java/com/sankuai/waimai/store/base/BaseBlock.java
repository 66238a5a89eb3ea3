package com.sankuai.waimai.store.base;

public abstract class BaseBlock<T, U, V, W> {
}
