package com.sankuai.waimai.store.newwidgets.list;

public abstract class ListBlock<T> {
}
