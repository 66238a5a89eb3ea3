package com.sankuai.waimai.store.platform.domain.core.poi;

public class Product {
    public CharSequence picture;
    public int productType;
    public String scheme;
    public long skuId;
    public long spuId;
}
