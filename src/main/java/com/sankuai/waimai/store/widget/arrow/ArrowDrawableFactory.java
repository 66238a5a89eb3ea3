package com.sankuai.waimai.store.widget.arrow;

public class ArrowDrawableFactory {
}
