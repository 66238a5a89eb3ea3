package com.sankuai.waimai.store.platform.domain.core.goods;

import java.io.Serializable;

public class SpuJoinInfo implements Serializable {
    public String joinText;
    public String schema;
}
