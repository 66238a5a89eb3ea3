package com.sankuai.waimai.store.newwidgets;

public class ObservableHorizontalScrollView {
}
