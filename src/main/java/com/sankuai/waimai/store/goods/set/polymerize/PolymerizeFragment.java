package com.sankuai.waimai.store.goods.set.polymerize;

public class PolymerizeFragment {
}
