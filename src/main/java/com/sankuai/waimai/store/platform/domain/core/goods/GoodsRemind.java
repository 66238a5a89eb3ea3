package com.sankuai.waimai.store.platform.domain.core.goods;

import java.io.Serializable;

public class GoodsRemind implements Serializable {

}
