package com.sankuai.waimai.store.repository.model;

import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import java.io.Serializable;

public class SpuInfo implements Serializable {
    public String channelSpuId;
    public GoodsSpu spu;
}
