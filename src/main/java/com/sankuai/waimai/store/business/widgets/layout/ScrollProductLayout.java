package com.sankuai.waimai.store.business.widgets.layout;

public class ScrollProductLayout {
}
