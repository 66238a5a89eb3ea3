package com.sankuai.waimai.store.goods.detail.components.subroot.imagepager;

public class SGDetailMediaPagerBlock {
}
