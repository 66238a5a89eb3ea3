package com.sankuai.waimai.store.repository.model;

import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;

public class SpuInfo {
    public String channelSpuId;
    public GoodsSpu spu;
}
