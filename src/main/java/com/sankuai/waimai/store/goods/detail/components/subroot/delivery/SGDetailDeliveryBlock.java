package com.sankuai.waimai.store.goods.detail.components.subroot.delivery;

public class SGDetailDeliveryBlock {
}
