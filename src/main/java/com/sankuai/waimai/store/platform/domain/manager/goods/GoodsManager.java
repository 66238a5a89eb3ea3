package com.sankuai.waimai.store.platform.domain.manager.goods;

public class GoodsManager {
}
