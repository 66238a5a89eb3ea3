package com.sankuai.waimai.store.newwidgets.tips;

public class TipsBubble {
}
