package com.sankuai.waimai.store.newwidgets.list;

public class BaseListHolder<T, U> {
}
