package com.sankuai.waimai.store.widget.searchtip;

public class SearchTipView {
}
