package com.sankuai.waimai.store.newwidgets.indicator;

public class SCPageAdapter {
}
