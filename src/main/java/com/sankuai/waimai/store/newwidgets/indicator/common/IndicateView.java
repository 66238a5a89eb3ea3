package com.sankuai.waimai.store.newwidgets.indicator.common;

public interface IndicateView {
}
