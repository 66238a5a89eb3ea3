package com.sankuai.waimai.store.newwidgets.list;

public interface ListCallback {
}
