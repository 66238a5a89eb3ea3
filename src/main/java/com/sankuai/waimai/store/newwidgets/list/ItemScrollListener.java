package com.sankuai.waimai.store.newwidgets.list;

public abstract class ItemScrollListener {
}
