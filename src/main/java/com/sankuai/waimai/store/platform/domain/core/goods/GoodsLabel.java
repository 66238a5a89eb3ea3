package com.sankuai.waimai.store.platform.domain.core.goods;

public class GoodsLabel {
    public int height;
    public String imageUrl;
    public int width;
}
