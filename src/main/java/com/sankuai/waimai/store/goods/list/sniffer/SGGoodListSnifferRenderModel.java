package com.sankuai.waimai.store.goods.list.sniffer;

public class SGGoodListSnifferRenderModel {
}
