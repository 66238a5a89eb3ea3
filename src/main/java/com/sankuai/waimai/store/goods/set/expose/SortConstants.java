package com.sankuai.waimai.store.goods.set.expose;

public class SortConstants {
}
