package com.sankuai.waimai.store.goods.detail.components.subroot.explanation;

public class SGDetailPriceExplanationBlock {
}
