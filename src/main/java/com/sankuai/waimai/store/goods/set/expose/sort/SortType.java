package com.sankuai.waimai.store.goods.set.expose.sort;

public class SortType {
}
