package com.sankuai.waimai.store.newwidgets.flowlayout;

public class FlowLayout {
}
