package com.sankuai.waimai.store.newwidgets.labelview;

public class LabelView {
}
