package com.sankuai.waimai.store;

public abstract class BaseBlock<T, U, V, W> {
}
