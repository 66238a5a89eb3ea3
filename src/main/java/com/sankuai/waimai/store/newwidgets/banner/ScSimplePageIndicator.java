package com.sankuai.waimai.store.newwidgets.banner;

public class ScSimplePageIndicator {
}
