package com.sankuai.waimai.store.platform.domain.core.goods;

public class GoodsRemind {

}
