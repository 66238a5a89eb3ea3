package com.sankuai.waimai.store.platform.domain.core.goods;

import java.io.Serializable;

public class GoodsLabel implements Serializable {
    public int height;
    public String imageUrl;
    public int width;
}
