package com.sankuai.waimai.store.widgets.filterbar.multiselect.one;

public class BrandFilterBlock {
}
