package com.sankuai.waimai.store.newwidgets;

public interface PrioritySmoothNestedScrollView {
}
