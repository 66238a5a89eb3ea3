package com.sankuai.waimai.store.newwidgets.pullrefresh;

public abstract class SCNestedPullRefreshView {
}
